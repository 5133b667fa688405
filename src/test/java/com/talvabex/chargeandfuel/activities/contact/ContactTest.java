package com.talvabex.chargeandfuel.activities.contact;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    private static AlertDialog dialog(ContactActivity contact) {
        DialogFragment shown = (DialogFragment) contact.getSupportFragmentManager().findFragmentByTag(SimpleErrorDialog.class.getName());
        return shown == null ? null : (AlertDialog) shown.getDialog();
    }

    @Test
    public void theSupportCountriesFillTheSpinnerAndAChosenOneShowsItsContact() {
        ContactActivity contact = (ContactActivity) SignedIn.fromDrawer(R.id.drawer_menu_contact);
        SignedIn.await(() -> contact.spinnerCountries.getAdapter() != null);
        assertEquals(2, contact.spinnerCountries.getAdapter().getCount());
        assertEquals("Germany", contact.spinnerCountries.getAdapter().getItem(0));
        assertEquals("Austria", contact.spinnerCountries.getAdapter().getItem(1));

        contact.spinnerCountries.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Hotline: +43 1 7654321 (Mon-Fri 8-18)\nsupport-at@chargeandfuel.example",
                contact.textDescription.getText().toString());
    }

    @Test
    public void aFailedLoadOffersTryAgainOrClose() {
        String url = System.getProperty("service.url");
        System.setProperty("service.url", url + "missing/");
        try {
            MyApplication.instance().clearComponent();
            ContactActivity contact = (ContactActivity) SignedIn.fromDrawer(R.id.drawer_menu_contact);
            SignedIn.await(() -> dialog(contact) != null);
            int first = Screens.BACKEND.requestCount("missing/api/v1/support");
            assertEquals("Try again", dialog(contact).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            dialog(contact).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            SignedIn.await(() -> Screens.BACKEND.requestCount("missing/api/v1/support") > first && dialog(contact) != null);
            assertEquals("Close", dialog(contact).getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            dialog(contact).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(contact.isFinishing());
        } finally {
            System.setProperty("service.url", url);
        }
    }
}
