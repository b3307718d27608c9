// Stand-in for MeowBottomNavigation (com.etebarian.meowbottomnavigation, not served): a row of icon buttons, one per Model (id, icon);
// add adds an item, show(id, animate) shows it, and a tap shows the item and hands it to the click listener.
package com.etebarian.meowbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MeowBottomNavigation extends LinearLayout {
    private final List<Model> models = new ArrayList<>();
    private Function1<? super Model, Unit> onClickMenuListener;

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(Model model) {
        models.add(model);
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(model.icon);
        button.setOnClickListener(view -> {
            show(model.id, true);
            if (onClickMenuListener != null) {
                onClickMenuListener.invoke(model);
            }
        });
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * The animate argument is ignored in this stub, so the selection changes at once; the
     * library's view animates the change when it is true.
     */
    public void show(int id, boolean animate) {
        for (int index = 0; index < models.size(); index++) {
            boolean shown = models.get(index).id == id;
            getChildAt(index).setSelected(shown);
            getChildAt(index).setAlpha(shown ? 1f : 0.5f);
        }
    }

    public void setOnClickMenuListener(Function1<? super Model, Unit> onClickMenuListener) {
        this.onClickMenuListener = onClickMenuListener;
    }

    public static class Model {
        private final int id;
        private final int icon;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }
    }
}
