package brimelor

/** The kind of tracking event the bulk-action ad card reports with its impression state (its callers name no kind). */
interface EventType
