/*
 * Mutable holder for a fragment result: request code, response code and a result Bundle. It can be
 * built empty and filled through setters, or built with the two codes and the bundle set later.
 * Parcelable through BaseParcelableModel, writing two ints and then the bundle, and reading them
 * back in the same order.
 */
package com.jalrebex.web.merchant.base.base.interceptor.result.entity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.model.BaseParcelableModel;

public class FragmentResultModel extends BaseParcelableModel {
    private int requestCode;
    
    /**
     * The setter for this field takes a parameter named resultCode, and the two-argument
     * constructor maps resultCode here as well.
     */
    private int responseCode;
    
    /**
     * Stays null until setResult is called; writeBundle and readBundle carry a null bundle through
     * unchanged.
     */
    private Bundle result;
    
    /**
     * Leaves both codes at 0 and the result null.
     */
    public FragmentResultModel() {
        
    }
    
    public int getRequestCode() {
        return requestCode;
    }
    
    public int getResponseCode() {
        return responseCode;
    }
    
    public Bundle getResult() {
        return result;
    }
    
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
    
    public void setResponseCode(int resultCode) {
        this.responseCode = resultCode;
    }
    
    public void setResult(Bundle result) {
        this.result = result;
    }
    
    @Override
    public String toString() {
        return "FragmentResultModel{" +
            "requestCode=" + requestCode +
            ", responseCode=" + responseCode +
            ", result=" + result +
            '}';
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is request code, response code, bundle; the parcel constructor below reads in the
        // same order.
        dest.writeInt(this.requestCode);
        dest.writeInt(this.responseCode);
        dest.writeBundle(this.result);
    }
    
    /**
     * The result bundle is not set here and stays null until setResult.
     */
    public FragmentResultModel(int requestCode, int resultCode) {
        this.requestCode = requestCode;
        this.responseCode = resultCode;
    }
    
    protected FragmentResultModel(Parcel in) {
        this.requestCode = in.readInt();
        this.responseCode = in.readInt();
        // Uses this class's class loader to unparcel the values inside the bundle.
        this.result = in.readBundle(this.getClass().getClassLoader());
    }
    
    public static final Parcelable.Creator<FragmentResultModel> CREATOR = new Parcelable.Creator<FragmentResultModel>() {
        @Override
        public FragmentResultModel createFromParcel(Parcel source) {
            return new FragmentResultModel(source);
        }
        
        @Override
        public FragmentResultModel[] newArray(int size) {
            return new FragmentResultModel[size];
        }
    };
}
