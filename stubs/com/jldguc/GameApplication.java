package com.jldguc;

import android.app.Application;

/** Stand-in for the channel SDK (sign-in, payment, exit), which is not served: see README. */
public class GameApplication extends Application {
}
