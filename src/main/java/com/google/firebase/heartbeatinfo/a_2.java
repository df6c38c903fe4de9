/*
 * Holds a user agent and a list of used dates as a HeartBeatResult, rejecting null for either,
 * with equality, hashing and text built from both values.
 */
package com.google.firebase.heartbeatinfo;

import java.util.List;

final class a_2 extends HeartBeatResult {
    private final String userAgent;
    private final List<String> usedDates;

    /**
     * userAgent is checked first, so when both arguments are null the exception reads "Null
     * userAgent".
     */
    a_2(String str, List<String> list) {
        if (str == null) {
            throw new NullPointerException("Null userAgent");
        } else {
            this.userAgent = str;
            if (list == null) {
                throw new NullPointerException("Null usedDates");
            } else {
                // The list is stored by reference, so later changes made by the caller show
                // through getUsedDates().
                this.usedDates = list;
            }
        }
    }

    @Override
    public List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override
    public String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any HeartBeatResult by its accessor values, not only other a_2 instances.
        if (obj instanceof HeartBeatResult) {
            HeartBeatResult heartBeatResult = (HeartBeatResult) obj;
            // Both values must match by their own equals(), so the date lists must hold equal
            // entries in the same order when their type compares them that way.
            if (!this.userAgent.equals(heartBeatResult.getUserAgent()) || !this.usedDates.equals(heartBeatResult.getUsedDates())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the userAgent hash and the usedDates hash, so objects that are equal through these
        // two values get the same hash.
        return this.usedDates.hashCode() ^ ((this.userAgent.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public String toString() {
        // Produces text such as "HeartBeatResult{userAgent=ua, usedDates=" followed by the list's
        // own text and a closing brace.
        StringBuilder builder = new StringBuilder("HeartBeatResult{userAgent=");
        builder.append(this.userAgent);
        builder.append(", usedDates=");
        builder.append(this.usedDates);
        builder.append("}");
        return builder.toString();
    }
}
