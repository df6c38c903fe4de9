package app.helpers;

public class EscapeAppender implements X0.a_2 {
    @Override
    public void a(String text, StringBuffer stringBuffer, char c, int index) {
        // Characters found in text are appended bare; all others get a backslash.
        if (text.indexOf(c) >= 0) {
            stringBuffer.append(c);
            return;
        }
        stringBuffer.append("\\");
        stringBuffer.append(c);
    }
}
