// Stand-in for the channel SDK (sign-in, payment, exit), which is not served: see README.
package com.jldguc;

import android.app.Application;

public class GameApplication extends Application {
}
