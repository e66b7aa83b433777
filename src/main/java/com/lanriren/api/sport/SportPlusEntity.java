package com.lanriren.api.sport;

/** One sport record of the band's second sport protocol. */
public class SportPlusEntity {
}
