/*
 * Rebuilds a Credential from a Parcel written in the safe-parcel format. createFromParcel reads
 * the object header to find where the object's data ends, then reads one tagged field at a time
 * and picks the reader by the field id in each tag. It then builds the Credential from the fields
 * it saw. newArray supplies typed Credential arrays for the Parcelable machinery.
 */
package auth.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class CredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The loop reads fields until the end position of this object's data.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel stay null, so data holding only an id still yields a
        // Credential with the other seven values null.
        String id = null;
        String name = null;
        Uri profilePicUri = null;
        ArrayList idTokens = null;
        String password = null;
        String accountType = null;
        String givenName = null;
        String familyName = null;
        // If a field id appears twice, the later value replaces the earlier one.
        while (parcel.dataPosition() < end) {
            int tag = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(tag)) {
                case 1:
                    id = SafeParcelReader.createString(parcel, tag);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, tag);
                    break;
                case 3:
                    profilePicUri = SafeParcelReader.createParcelable(parcel, tag, Uri.CREATOR);
                    break;
                case 4:
                    idTokens = SafeParcelReader.createTypedList(parcel, tag, IdToken.CREATOR);
                    break;
                case 5:
                    password = SafeParcelReader.createString(parcel, tag);
                    break;
                case 6:
                    accountType = SafeParcelReader.createString(parcel, tag);
                    break;
                case 9:
                    givenName = SafeParcelReader.createString(parcel, tag);
                    break;
                case 10:
                    familyName = SafeParcelReader.createString(parcel, tag);
                    break;
                // Any other id, 7 and 8 included, is skipped by its encoded size, so reading
                // resumes at the next field header.
                default:
                    SafeParcelReader.skipUnknownField(parcel, tag);
                    break;
            }
        }

        // Verifies that reading stopped exactly at the object's end before the Credential is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Credential(id, name, profilePicUri, idTokens, password, accountType, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Credential[size];
    }
}
