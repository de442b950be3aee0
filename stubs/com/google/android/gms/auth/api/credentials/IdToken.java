// Stand-in for com.google.android.gms.auth.api.credentials.IdToken (not served here): an account
// type and an ID token, parcelled in the safe-parcel layout (fields 1 and 2).
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Unlike Play services' IdToken, this stub offers no getAccountType or getIdToken, so its values
 * can be read back only through its parcel.
 */
public final class IdToken implements Parcelable {
    private final String accountType;
    private final String idToken;

    public IdToken(String accountType, String idToken) {
        this.accountType = accountType;
        this.idToken = idToken;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, accountType, false);
        SafeParcelWriter.writeString(out, 2, idToken, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IdToken> CREATOR = new Parcelable.Creator<IdToken>() {
        @Override
        public IdToken createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String accountType = null;
            String idToken = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        accountType = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        idToken = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new IdToken(accountType, idToken);
        }

        @Override
        public IdToken[] newArray(int size) {
            return new IdToken[size];
        }
    };
}
