/*
 * Lists slide texts as rows of an EditText plus a length counter, in two modes. In edit mode, set
 * up by the constructors taking SlideTexts, input is capped at the template text's length. Every
 * keystroke in edit mode is written into the static Video_Selected_Layout.slideTextsnew at the
 * row's index, so that list must have an entry for each row. In download mode the rows show an
 * order's saved texts disabled, and the counter tracks their length. Each bind first detaches the
 * watcher stored on the ViewHolder, so a recycled view never writes into another row's entry.
 */
package com.lorleria.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.R;
import com.lorleria.Video_Selected_Layout;
import com.lorleria.models.order.getOrders.OrderSlideTextInfo;
import com.lorleria.models.templates.SlideTexts;

import java.util.ArrayList;
import java.util.List;

public class MoreinformationAdapter extends RecyclerView.Adapter<MoreinformationAdapter.ViewHolder> {

    private Context mContext;
    private boolean stopfoucus;
    private List<SlideTexts> newtext = new ArrayList<SlideTexts>();
    /**
     * Selects which list getItemCount and binding read. Only the three-argument order constructor
     * sets it, so the other constructors leave it false.
     */
    private boolean isdownload;
    private ArrayList<SlideTexts> slideTexts;
    private ArrayList<OrderSlideTextInfo> orderSlideTextInfo;

    /**
     * Seeds the shared slideTextsnew with copies of these texts so its indices line up with the
     * rows, and edits leave the template's texts as they are.
     */
    public MoreinformationAdapter(Context context, ArrayList<SlideTexts> slideTexts) {
        mContext = context;
        Video_Selected_Layout.slideTextsnew.clear();
        for (SlideTexts slideText : slideTexts) {
            Video_Selected_Layout.slideTextsnew.add(slideText.copy());
        }
        this.slideTexts = slideTexts;
    }

    /**
     * Leaves slideTexts null and slideTextsnew untouched, so this adapter only works with
     * isdownload true.
     */
    public MoreinformationAdapter(Context context, ArrayList<OrderSlideTextInfo> orderSlideTextInfo,boolean isdownload) {
        mContext = context;
        this.orderSlideTextInfo = orderSlideTextInfo;
        this.isdownload = isdownload;
    }

    /**
     * Adds the default texts themselves rather than copies, so edits change those same objects;
     * slideTexts still supplies the length caps.
     */
    public MoreinformationAdapter(Video_Selected_Layout context, ArrayList<SlideTexts> slideTexts, ArrayList<SlideTexts> SlideDefaultText) {
        mContext = context;
        this.slideTexts = slideTexts;
        Video_Selected_Layout.slideTextsnew.clear();
        Video_Selected_Layout.slideTextsnew.addAll(SlideDefaultText);
    }

    @Override
    public int getItemCount() {
        if (isdownload){
            return orderSlideTextInfo.size();
        }else return slideTexts.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The watcher of the row this view showed before must not see this bind's setText.
        holder.edittextmian.removeTextChangedListener(holder.watcher);
        if (!isdownload) {
            // The cap is the length of the template's raw text, before entities are replaced. For
            // "&lt;b&gt;" the field shows "<b>" and the counter reads "3/9". The field shows the
            // text as edited so far.
            InputFilter[] FilterArray = new InputFilter[1];
            // Limit input to the length of the original text
            FilterArray[0] = new InputFilter.LengthFilter(slideTexts.get(position).getText().length());
            holder.edittextmian.setFilters(FilterArray);
            // Copied into a final local so the focus listener and the watcher created inside it
            // can use the cap.
            final int actulalenght = slideTexts.get(position).getText().length();
            String text = Video_Selected_Layout.slideTextsnew.get(position).getText();
            // "amp;" is removed first, so "&amp;" becomes "&". A double-escaped "&amp;lt;" ends up
            // as "<".
            String removeamp = text.replace("amp;", "").replace("&lt;", "<").replace("&gt;", ">");


            holder.edittextmian.setText(removeamp + "");
            holder.count.setText(holder.edittextmian.getText().toString().length() + "/" + slideTexts.get(position).getText().length());
            // The watcher is installed when focus changes, not at bind. Typing, which needs focus
            // first, is therefore always seen by a watcher bound to this position.
            holder.edittextmian.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        String edittext = holder.edittextmian.getText().toString();
                        holder.count.setText(edittext.length() + "/" + actulalenght);
                    }
                    // Removed first so that repeated focus changes leave exactly one watcher on
                    // the field rather than one per change.
                    holder.edittextmian.removeTextChangedListener(holder.watcher);
                    holder.edittextmian.addTextChangedListener(holder.watcher = new TextWatcher() {
                        public void afterTextChanged(Editable s) {

                        }

                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {

                            holder.count.setText(holder.edittextmian.getText().toString().length() + "/" + actulalenght);
                            // Writes to the index captured at bind, which is why each rebind must
                            // replace the watcher.
                            Video_Selected_Layout.slideTextsnew.get(position).setText("" + holder.edittextmian.getText().toString());


                        }
                    });
                }
            });
        }else {
            // Disabled so the user cannot edit a saved order text; the watcher below only keeps
            // the counter in step with programmatic changes.
            holder.edittextmian.setEnabled(false);
            InputFilter[] FilterArray = new InputFilter[1];
            // Limit input to the length of the original text
            FilterArray[0] = new InputFilter.LengthFilter(orderSlideTextInfo.get(position).getNewSlideText().length());
            holder.edittextmian.setFilters(FilterArray);
            String text = orderSlideTextInfo.get(position).getNewSlideText();
            String removeamp = text.replace("amp;", "").replace("&lt;","<").replace("&gt;",">");


            holder.edittextmian.setText(removeamp + "");
            // With "a &amp; b" the field shows "a & b" and the counter reads "5/9".
            holder.count.setText(holder.edittextmian.getText().toString().length() + "/" + orderSlideTextInfo.get(position).getNewSlideText().length());


            // Unlike edit mode, this watcher is attached directly at bind because no focus is
            // needed.
            holder.edittextmian.addTextChangedListener(holder.watcher = new TextWatcher() {
                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                    holder.count.setText(holder.edittextmian.getText().toString().length() + "/" + orderSlideTextInfo.get(position).getNewSlideText().length());


                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.moreinformation_adapter, viewGroup, false);
        return new ViewHolder(view);
    }


    /**
     * Static, so it holds no reference to the adapter; all per-row state lives in these three
     * fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public EditText edittextmian;
        TextView count;
        // The watcher added at the last bind or focus change, removed before the next one.
        TextWatcher watcher;

        public ViewHolder(View itemView) {
            super(itemView);
            count = itemView.findViewById(R.id.count);
            edittextmian = itemView.findViewById(R.id.edittextmian);
        }

    }
}
