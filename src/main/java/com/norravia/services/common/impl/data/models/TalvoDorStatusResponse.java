package com.norravia.services.common.impl.data.models;

/**
 * A booking's status as the service returns it (written from its caller, BookingStatusMapper):
 * raw strings, with fallback fields for the dates.
 */
public record TalvoDorStatusResponse(
        String bookingId,
        String providerId,
        String adId,
        String buyerId,
        String status,
        String buyerNote,
        String date,
        String fallbackDate,
        String createdAt,
        String preferredTime,
        String fallbackPreferredTime) {
}
