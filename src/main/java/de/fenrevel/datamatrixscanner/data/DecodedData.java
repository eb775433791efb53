/*
 * Parcelable pair of a description label and its decoded text, one per decoded field, so that
 * lists of them can pass between Android components.
 */
package de.fenrevel.datamatrixscanner.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DecodedData implements Parcelable {
    private String decodedContent;
    private String descriptionName;


    /**
     * Android uses this factory to rebuild single instances and typed arrays when unparceling.
     */
    public static final Creator<DecodedData> CREATOR = new Creator<DecodedData>() {
        @Override
        public DecodedData createFromParcel(Parcel source) {
            return new DecodedData(source);
        }

        @Override
        public DecodedData[] newArray(int size) {
            return new DecodedData[size];
        }
    };

    public DecodedData(String descriptionName, String decodedContent) {
        this.descriptionName = descriptionName;
        this.decodedContent = decodedContent;
    }

    public DecodedData() {
    }

    /**
     * Fields are read in the order writeToParcel writes them, description first and then content.
     * Changing only one of the two orders swaps the values.
     */
    protected DecodedData(Parcel in) {
        this.descriptionName = in.readString();
        this.decodedContent = in.readString();
    }

    public String getDecodedContent() {
        return decodedContent;
    }

    public void setDecodedContent(String decodedContent) {
        this.decodedContent = decodedContent;
    }

    public String getDescriptionName() {
        return descriptionName;
    }

    public void setDescriptionName(String descriptionName) {
        this.descriptionName = descriptionName;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.descriptionName);
        dest.writeString(this.decodedContent);
    }
}
