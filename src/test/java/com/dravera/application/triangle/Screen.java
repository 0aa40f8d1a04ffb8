package com.dravera.application.triangle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Triangle started as Android starts it, with its views tapped by their id names in the layout. */
final class Screen {
    /**
     * setup() runs create, start and resume before any tap.
     */
    ActivityController<Triangle> controller = Robolectric.buildActivity(Triangle.class).setup();
    Triangle activity = controller.get();

    Screen() {
        // Idling the main looper runs posted work, such as scrolls, so checks see a settled
        // screen.
        idle();
    }

    <T extends View> T view(String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        // getIdentifier returns 0 for an unknown name. Failing here names the view instead of
        // returning null.
        if (id == 0) {
            throw new IllegalArgumentException("no view " + name);
        }
        return activity.findViewById(id);
    }

    /** Taps each view named, {@code long:NAME} long-presses it, {@code restart} stops and recreates the activity. */
    Screen tap(String... names) {
        for (String name : names) {
            if (name.equals("restart")) {
                // After recreate the old Triangle instance is gone, so activity has to be read
                // again from the controller.
                controller.recreate();
                activity = controller.get();
            } else if (name.startsWith("long:")) {
                view(name.substring(5)).performLongClick();
            } else {
                view(name).performClick();
            }
            // Idling after every step lets each tap's posted work finish before the next tap.
            idle();
        }
        return this;
    }

    String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    /** The texts of the TextViews under the view named, in order, joined by "|". */
    String texts(String name) {
        StringBuilder out = new StringBuilder();
        collect(view(name), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Buttons are TextViews, so their texts are collected too, in child order.
        if (view instanceof TextView) {
            out.append(out.length() == 0 ? "" : "|").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
