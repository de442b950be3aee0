/*
 * Rebuilds a HintRequest from a safe-parcel Parcel. createFromParcel reads the header to find the
 * end of the object's data, then reads tagged fields one by one and chooses the reader by each
 * field id. It checks that reading stopped at the end and passes the collected values to the
 * HintRequest constructor. newArray makes HintRequest arrays.
 */
package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CredentialRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These are the values for fields the parcel omits: null objects, false flags and version
        // code 0.
        CredentialPickerConfig pickerConfig = null;
        boolean useEmail = false;
        boolean useNumber = false;
        String[] types = null;
        boolean providerSet = false;
        String tag = null;
        String providerText = null;
        int versionCode = 0;

        // If a field id appears twice, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int tempTagParcel = SafeParcelReader.readHeader(parcel);

            switch(SafeParcelReader.getFieldId(tempTagParcel)) {
                case 1:
                    pickerConfig = SafeParcelReader.createParcelable(parcel, tempTagParcel, CredentialPickerConfig.CREATOR);
                    break;
                case 2:
                    useEmail = SafeParcelReader.readBoolean(parcel, tempTagParcel);
                    break;
                case 3:
                    useNumber = SafeParcelReader.readBoolean(parcel, tempTagParcel);
                    break;
                case 4:
                    types = SafeParcelReader.createStringArray(parcel, tempTagParcel);
                    break;
                case 5:
                    providerSet = SafeParcelReader.readBoolean(parcel, tempTagParcel);
                    break;
                case 6:
                    tag = SafeParcelReader.createString(parcel, tempTagParcel);
                    break;
                case 7:
                    providerText = SafeParcelReader.createString(parcel, tempTagParcel);
                    break;
                // Id 1000 carries the version code, which becomes the constructor's first argument
                // wherever it appears in the parcel.
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, tempTagParcel);
                    break;
                // Any other id is skipped by its encoded size, so reading resumes at the next
                // field header.
                default:
                    SafeParcelReader.skipUnknownField(parcel, tempTagParcel);
                    break;
            }
        }

        // Confirms that reading ended exactly at the end offset before any object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new HintRequest(versionCode, pickerConfig, useEmail, useNumber, types, providerSet, tag, providerText);
    }

    @Override
    public final Object[] newArray(int size) {
        return new HintRequest[size];
    }
}
