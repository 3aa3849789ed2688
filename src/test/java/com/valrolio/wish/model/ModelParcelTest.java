/*
 * Round-trips three models through a Parcel via their CREATORs and checks that their fields come
 * back. roundTrip also asserts that reading consumed exactly the bytes writing produced, which
 * catches a mismatch in the order or number of read and written values.
 */
package com.valrolio.wish.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.model.customenum.ADType;
import com.valrolio.wish.model.customenum.SexType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Models handed between screens come back from a Parcel with every field they carry. */
@RunWith(RobolectricTestRunner.class)
public class ModelParcelTest {

    private static <T> T roundTrip(Parcelable model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the first byte writeToParcel
        // wrote.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // After reading, the position equals the written size only if every written value was read
        // back.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        // Returns the parcel to the pool once the copy has been built.
        parcel.recycle();
        return copy;
    }

    @Test
    public void sizeAdTypeAndSexSurviveAParcel() {
        MediaModel media = new MediaModel();
        media.url = "a.jpg";
        media.w = 1600;
        media.h = 900;
        // With w 1600 and h 900, isLand must still be true on the copy, so the size fields have to
        // survive the parcel.
        assertTrue(roundTrip(media, MediaModel.CREATOR).isLand());

        ADModel ad = new ADModel();
        ad.type = ADType.H5;
        ad.href = "https://example.com/";
        ADModel adCopy = roundTrip(ad, ADModel.CREATOR);
        assertEquals(ADType.H5, adCopy.type);
        assertEquals(ad.href, adCopy.href);

        ActorModel actor = new ActorModel();
        // An enum value and a string field are set so that both kinds of field are round-tripped.
        actor.sex = SexType.FEMAIL;
        actor.like_num = "7";
        ActorModel actorCopy = roundTrip(actor, ActorModel.CREATOR);
        assertEquals(SexType.FEMAIL, actorCopy.sex);
        assertEquals("7", actorCopy.like_num);
    }
}
