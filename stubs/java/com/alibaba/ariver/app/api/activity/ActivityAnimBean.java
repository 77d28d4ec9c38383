// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): the activity transition
// animations of an app start, carried in the scene params.
package com.alibaba.ariver.app.api.activity;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityAnimBean implements Parcelable {
    public int enter;
    public int exit;
    public int enterFast;
    public boolean needPopAnim;
    public int popEnter;
    public int popExit;

    public ActivityAnimBean() {
    }

    protected ActivityAnimBean(Parcel in) {
        enter = in.readInt();
        exit = in.readInt();
        enterFast = in.readInt();
        needPopAnim = in.readInt() != 0;
        popEnter = in.readInt();
        popExit = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enter);
        dest.writeInt(exit);
        dest.writeInt(enterFast);
        dest.writeInt(needPopAnim ? 1 : 0);
        dest.writeInt(popEnter);
        dest.writeInt(popExit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActivityAnimBean> CREATOR = new Creator<ActivityAnimBean>() {
        @Override
        public ActivityAnimBean createFromParcel(Parcel in) {
            return new ActivityAnimBean(in);
        }

        @Override
        public ActivityAnimBean[] newArray(int size) {
            return new ActivityAnimBean[size];
        }
    };
}
