/*
 * Provides an AndroidViewModel with no state or behavior beyond holding the Application passed in.
 */
package com.talvirio.pdk.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

public class NoViewModel extends AndroidViewModel {
    public NoViewModel(@NonNull Application application) {
        super(application);
    }
}
