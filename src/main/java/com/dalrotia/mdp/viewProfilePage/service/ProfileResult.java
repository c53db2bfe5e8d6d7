package com.dalrotia.mdp.viewProfilePage.service;

import app.model3.Profile;
import app.passenger2.MilesDataObject;
import java.util.ArrayList;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice of the miles statement and profile tiles: success, the message (expiring miles), the
 * statement and the profiles.
 */
@Data
@AllArgsConstructor
public final class ProfileResult {
    private boolean success;
    private String message;
    private MilesDataObject statement;
    private List<Profile> profiles;
}
