/*
 * Builds ParcelImpl objects from a Parcel by delegating to ParcelImpl.CREATOR, and allocates
 * arrays of the requested size.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

public final class ParcelCreator implements Parcelable.Creator<ParcelImpl> {
    @Override
    public ParcelImpl createFromParcel(Parcel parcel) {
        return ParcelImpl.CREATOR.createFromParcel(parcel);
    }

    @Override
    public ParcelImpl[] newArray(int size) {
        return new ParcelImpl[size];
    }
}
