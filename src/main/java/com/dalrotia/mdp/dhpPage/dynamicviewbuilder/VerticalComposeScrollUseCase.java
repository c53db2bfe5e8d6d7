package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import java.util.ArrayList;
import java.util.List;

/** The dynamic home data ({"cards": [...]}), or the cards of it that the executed rules keep. */
public final class VerticalComposeScrollUseCase {
    private List<DynamicCardItem> cards;

    public VerticalComposeScrollUseCase(List<DynamicCardItem> cards) {
        this.cards = cards;
    }

    public List<DynamicCardItem> getCards() {
        return cards != null ? cards : new ArrayList<>();
    }
}
