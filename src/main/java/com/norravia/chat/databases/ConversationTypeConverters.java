/*
 * Converts conversation model values to and from the strings kept in database columns. Date-times,
 * respondents, ads and the message and attachment lists go through the shared JsonCodec JSON
 * instance with their serializers. The two enum types are stored by constant name instead. Every
 * method maps null to null and otherwise hands the value straight to the codec or the enum, so
 * malformed text or an unknown constant name throws rather than giving null.
 */
package com.norravia.chat.databases;

import com.norravia.chat.core.impl.utils.OffsetDateTimeSerializer;
import com.norravia.chat.models.ConversationAd;
import com.norravia.chat.models.ConversationMessage;
import com.norravia.chat.models.Respondent;

import java.time.OffsetDateTime;
import java.util.List;

import json.JsonCodec;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Holds no state. Callers use the shared INSTANCE, except for jsonToAd, which is static and is
 * called through the class name.
 */
public final class ConversationTypeConverters {
    public static final ConversationTypeConverters INSTANCE = new ConversationTypeConverters();

    /**
     * Decodes with the same OffsetDateTimeSerializer that dateTimeToString uses, so stored text
     * must be in the form that serializer writes; decodeFromString throws on text it cannot parse.
     */
    public final OffsetDateTime stringToDateTime(String value) {
        if (value != null) {
            return (OffsetDateTime) JsonCodec.INSTANCE.getJson().decodeFromString(OffsetDateTimeSerializer.INSTANCE, value);
        }
        return null;
    }

    public final String dateTimeToString(OffsetDateTime value) {
        if (value != null) {
            return JsonCodec.INSTANCE.getJson().encodeToString(OffsetDateTimeSerializer.INSTANCE, value);
        }
        return null;
    }

    public final Respondent jsonToRespondent(String value) {
        if (value != null) {
            return (Respondent) JsonCodec.INSTANCE.getJson().decodeFromString(Respondent.Companion.serializer(), value);
        }
        return null;
    }

    public final String respondentToJson(Respondent value) {
        if (value != null) {
            return JsonCodec.INSTANCE.getJson().encodeToString(Respondent.Companion.serializer(), value);
        }
        return null;
    }

    /**
     * An empty JSON array decodes to an empty list, so only a NULL column gives null;
     * messagesToJson likewise writes an empty list as [] rather than null.
     */
    public final List<ConversationMessage> jsonToMessages(String value) {
        if (value != null) {
            return (List) JsonCodec.INSTANCE.getJson().decodeFromString(BuiltinSerializersKt.ListSerializer(ConversationMessage.Companion.serializer()), value);
        }
        return null;
    }

    public final String messagesToJson(List<ConversationMessage> value) {
        if (value != null) {
            return JsonCodec.INSTANCE.getJson().encodeToString(BuiltinSerializersKt.ListSerializer(ConversationMessage.Companion.serializer()), value);
        }
        return null;
    }

    public static final ConversationAd jsonToAd(String value) {
        if (value != null) {
            return (ConversationAd) JsonCodec.INSTANCE.getJson().decodeFromString(ConversationAd.Companion.serializer(), value);
        }
        return null;
    }

    public final String adToJson(ConversationAd value) {
        if (value != null) {
            return JsonCodec.INSTANCE.getJson().encodeToString(ConversationAd.Companion.serializer(), value);
        }
        return null;
    }

    public final List<UndeliveredAttachment> jsonToAttachments(String value) {
        if (value != null) {
            return (List) JsonCodec.INSTANCE.getJson().decodeFromString(BuiltinSerializersKt.ListSerializer(UndeliveredAttachment.Companion.serializer()), value);
        }
        return null;
    }

    public final String attachmentsToJson(List<UndeliveredAttachment> value) {
        if (value != null) {
            return JsonCodec.INSTANCE.getJson().encodeToString(BuiltinSerializersKt.ListSerializer(UndeliveredAttachment.Companion.serializer()), value);
        }
        return null;
    }

    /**
     * valueOf needs the exact constant name, case included, and throws IllegalArgumentException
     * otherwise, so renaming an ImageType constant stops rows written by imageTypeToString from
     * loading.
     */
    public final ChatImageItemModel.ImageType stringToImageType(String value) {
        if (value != null) {
            return ChatImageItemModel.ImageType.valueOf(value);
        }
        return null;
    }

    public final String imageTypeToString(ChatImageItemModel.ImageType value) {
        if (value != null) {
            return value.name();
        }
        return null;
    }

    /**
     * Same name-based round trip as the image type pair: name() on the way in and valueOf on the
     * way out must see identical constant names.
     */
    public final ChatLabelItemModel.LabelType stringToLabelType(String value) {
        if (value != null) {
            return ChatLabelItemModel.LabelType.valueOf(value);
        }
        return null;
    }

    public final String labelTypeToString(ChatLabelItemModel.LabelType value) {
        if (value != null) {
            return value.name();
        }
        return null;
    }
}
