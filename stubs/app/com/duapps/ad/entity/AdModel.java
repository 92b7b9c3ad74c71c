package com.duapps.ad.entity;

import java.util.List;

/** Stand-in for the DU ad SDK's list of ads in one answer (the SDK is not served). */
public class AdModel {
    public List<AdData> ads;
}
