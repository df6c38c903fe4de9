package app.helpers;

import android.os.Bundle;

public class CrashlyticsLogger implements z0.a_2, X0.a_2, h3.a_2 {
    @Override
    public void a(String name, StringBuffer targetBuffer, char aChar, int index) {
        // Always escapes, whatever name holds.
        targetBuffer.append("\\");
        targetBuffer.append(aChar);
    }

    @Override
    public void b(String name, Bundle bundle) {
        g3.e_2.f().b("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
    }

    @Override
    public String c(String name) {
        // 46 is '.'; "a.b.Foo" gives "Foo", and a name with no dot comes back whole.
        int lastDot = name.lastIndexOf(46);
        if (lastDot != -1) {
            return name.substring(lastDot + 1, name.length());
        }
        return name;
    }
}
