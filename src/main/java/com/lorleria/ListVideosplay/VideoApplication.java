package com.lorleria.ListVideosplay;

import android.app.Application;

import e.h.a.a.e.a;
import e.h.a.a.i.e_2;

public class VideoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        com.lorleria.Retrofit.HostRedirect.install();
        // This must run before anything touches VideoData, whose static block reads
        // AppContext.getInstance().
        AppContext.init(this);
        a.b_2 builder = new a.b_2(this);
        builder.h(new e.h.a.a.f.a(this));
        builder.k();
        builder.i(true);
        builder.j( true);
        e_2.q(builder.f());
    }

}
