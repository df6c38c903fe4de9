/*
 * Declares what a host supplies: an input string, a labelled value store, messages and a callback
 * hook.
 */
package app.firststep.api;

public interface InputHost {

    // Listener handed over through setCallback.
    public static interface Callback {
    }

    public String getInput();

    public void store(String kanjiLabel, String kanjiValue);

    tasks.Callback<String> getMessages();
    void setCallback(Callback hostCallback);
}
