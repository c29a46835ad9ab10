/*
 * Holds a title and an ordered list of option rows, and copies both through a Parcel: the base
 * writes the title, then the rows follow as a typed list.
 */
package com.jalrebex.web.merchant.widget.dialog.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.widget.dialog.options.entity.DialogOptionItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A title and the options of the list dialog, shown in this order.
 */
public class OptionsListViewParams extends BaseBottomOptionsViewParams {

    /**
     * Final and created here, so it is never null, and the constructors only add to it.
     */
    private final List<DialogOptionItemModel<?>> optionList = new ArrayList<>();

    public OptionsListViewParams(String title, List<? extends DialogOptionItemModel<?>> optionList) {
        super(title);
        // A null list leaves the options empty. Otherwise the rows are copied in, so later changes
        // to the caller's list don't reach these params.
        if (optionList != null) {
            this.optionList.addAll(optionList);
        }
    }

    protected OptionsListViewParams(Parcel in) {
        super(in);
        // Appends the rows read through DialogOptionItemModel.CREATOR into the still-empty list,
        // after super(in) has read the title.
        in.readTypedList(this.optionList, DialogOptionItemModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.optionList);
    }

    public List<DialogOptionItemModel<?>> getOptionList() {
        return optionList;
    }

    public static final Parcelable.Creator<OptionsListViewParams> CREATOR = new Parcelable.Creator<OptionsListViewParams>() {
        @Override
        public OptionsListViewParams createFromParcel(Parcel source) {
            return new OptionsListViewParams(source);
        }

        @Override
        public OptionsListViewParams[] newArray(int size) {
            return new OptionsListViewParams[size];
        }
    };
}
