package com.dalrotia.mdp.viewProfilePage.service;

import app.passenger2.Voucher;
import java.util.ArrayList;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice of the vouchers screen: loading and the vouchers.
 */
@Data
@AllArgsConstructor
public final class ProfileListResult {
    private boolean loading;
    private ArrayList<Voucher> vouchers;
}
