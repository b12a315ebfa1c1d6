/*
 * Message metadata that can be passed both as Serializable and through a Parcel; the Parcel
 * constructor reads fields in the same order writeToParcel writes them, and CREATOR rebuilds
 * instances from a Parcel.
 */
package com.valravik.android.inapp.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Dto object for metadata.
 */

public class Metadata implements Parcelable, Serializable {


    public String mid;

    public String cid;

    public String title;

    public boolean isRead;

    public Metadata() {
    }

    public Metadata(Parcel in) {
        mid = in.readString();
        cid = in.readString();
        title = in.readString();

        // The boolean travels as an int: 1 means read, and any other value means unread.
        if(in.readInt() == 1)
            isRead = true;
        else
            isRead = false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write order must match the Parcel constructor's read order, or the fields shift.
        dest.writeString(this.mid);
        dest.writeString(this.cid);
        dest.writeString(this.title);

        if (isRead) {
            dest.writeInt(1);
        }else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel in) {
            return new Metadata(in);
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };
}
