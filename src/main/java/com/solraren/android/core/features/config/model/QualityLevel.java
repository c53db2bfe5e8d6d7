package com.solraren.android.core.features.config.model;

/** The recording quality a quality provider sets, from the best down. */
public enum QualityLevel {
    HIGH,
    MEDIUM,
    LOW
}
