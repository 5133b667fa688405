package com.talvabex.chargeandfuel.activities.contact;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Test
    public void theSupportCountriesFillTheSpinnerAndAChosenOneShowsItsContact() {
        ContactActivity contact = (ContactActivity) SignedIn.fromDrawer(R.id.drawer_menu_contact);
        // The countries load in the background, so the adapter is only set once they arrive.
        Screens.await(() -> contact.spinnerCountries.getAdapter() != null);
        assertEquals(2, contact.spinnerCountries.getAdapter().getCount());
        assertEquals("Germany", contact.spinnerCountries.getAdapter().getItem(0));
        assertEquals("Austria", contact.spinnerCountries.getAdapter().getItem(1));

        // Position 1 is Austria; its hotline and its mail address are joined with a newline.
        contact.spinnerCountries.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Hotline: +43 1 7654321 (Mon-Fri 8-18)\nsupport-at@chargeandfuel.example",
                contact.textDescription.getText().toString());
    }

    @Test
    public void aFailedLoadOffersTryAgainOrClose() {
        SignedIn.failedLoadOffersTryAgainOrClose(R.id.drawer_menu_contact, "api/v1/support");
    }
}
