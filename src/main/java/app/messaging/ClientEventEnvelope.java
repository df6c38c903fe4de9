/*
 * Wraps a single MessagingClientEvent so that a Firebase protobuf encoder writes it as field 1;
 * instances come from the builder.
 */
package app.messaging;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class ClientEventEnvelope {

    private final MessagingClientEvent event;

    static {
        // Builds a default instance; the result is not kept.
        new Builder().build();
    }

    ClientEventEnvelope(MessagingClientEvent event) {
        this.event = event;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Tag 1 is the protobuf field number this event is written under.
     */
    @Protobuf(tag = 1)
    public MessagingClientEvent getEvent() {
        return event;
    }

    public static final class Builder {
        /**
         * Stays null unless setEvent is called, so build can return an envelope with no event.
         */
        private MessagingClientEvent event = null;

        Builder() {
        }

        public ClientEventEnvelope build() {
            return new ClientEventEnvelope(event);
        }

        /**
         * Returns the same builder so calls can be chained.
         */
        public Builder setEvent(MessagingClientEvent e) {
            event = e;
            return this;
        }
    }
}
