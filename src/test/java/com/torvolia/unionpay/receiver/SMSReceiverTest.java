/*
 * Builds a GSM SMS-DELIVER PDU by hand, puts it in an SMS_RECEIVED intent and calls
 * SMSReceiver.onReceive directly. A registered Screen collects the message of every SmsEvent, so
 * the tests can check that only the numeric code was posted. Each test registers the Screen
 * itself, and tearDown unregisters it so that no subscriber outlives its test.
 */
package com.torvolia.unionpay.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.SmsEvent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An incoming SMS (a GSM deliver PDU) yields its 4-6 digit code as an SmsEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class SMSReceiverTest {

    public static class Screen {
        final List<String> codes = new ArrayList<>();

        @Subscribe
        public void onSms(SmsEvent event) {
            codes.add(event.getMsg());
        }
    }

    private final Screen screen = new Screen();

    @After
    public void tearDown() {
        // Without this, the instance would stay subscribed and could collect events posted by
        // later tests in the same process.
        EventBusInstance.getInstance().unRegisterEvent(screen);
    }

    /** SMS-DELIVER from a national number, GSM 7-bit text. */
    private static byte[] deliverPdu(String from, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A zero first octet means no service-centre address comes before the message.
        out.write(0x00);
        // First octet of the deliver part: message type bits 00 mean SMS-DELIVER.
        out.write(0x04);
        // The sender address length counts digits, not octets.
        out.write(from.length());
        out.write(0x81);
        // Digits are stored as swapped nibble pairs, padded with F when the count is odd:
        // "10690001" becomes 0x01 0x96 0x00 0x10, and "123" becomes 0x21 0xF3.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        // Protocol identifier 0, then data coding scheme 0, which selects the default 7-bit
        // alphabet.
        out.write(0x00);
        out.write(0x00);
        // Seven zero octets fill the service-centre timestamp field.
        for (int i = 0; i < 7; i++) {
            out.write(0x00);
        }
        // With the 7-bit alphabet, the user data length counts characters (septets) rather than
        // octets.
        out.write(text.length());
        // Packs the low seven bits of each character end to end, least significant first, and
        // writes every whole octet as soon as it fills. For "Hi", acc holds 0x48, then 0x34C8
        // after 'i'; 0xC8 is written, and the leftover 0x34 goes out after the loop.
        int bits = 0;
        int acc = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                out.write(acc & 0xFF);
                acc >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            out.write(acc & 0xFF);
        }
        return out.toByteArray();
    }

    private void receive(String from, String text) {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{deliverPdu(from, text)});
        intent.putExtra("format", "3gpp");
        // Calls the receiver with no broadcast in between, so the assertions that follow rely on
        // the event being posted before onReceive returns.
        new SMSReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void theCodeInAMessageIsPosted() {
        EventBusInstance.getInstance().registerEvent(screen);
        receive("10690001", "Your code is 482913, valid 5 min");
        assertEquals(List.of("482913"), screen.codes);
    }

    @Test
    public void aMessageWithoutACodeOrWithoutPdusPostsNothing() {
        EventBusInstance.getInstance().registerEvent(screen);
        receive("10690001", "Hello");
        // An intent with no pdus extra at all must be ignored without throwing.
        new SMSReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("x", 1));
        assertEquals(0, screen.codes.size());
    }
}
