/*
 * Sports, each carrying the id of its display-name string resource.
 */
package com.quaneto.model.entities;

import com.sarcs.members.R;

public enum SportType {
    SOCCER(R.string.soccer),
    BASKETBALL(R.string.basketball),
    HANDBALL(R.string.handball),
    VOLLEYBALL(R.string.volleyball),
    ATHLETICS(R.string.athletics),
    RUGBY(R.string.rugby),
    BOXING(R.string.boxing),
    TEAKWONDO(R.string.taekwondo),
    TENNIS(R.string.tennis),
    GOLF(R.string.golf),
    MARACANA(R.string.maracana),
    DANCE(R.string.dance),
    EDUESTRIAN_SPORT(R.string.equestrian_sports),
    GYMNASTIC(R.string.gymnastic),
    SWIMMING(R.string.swimming),
    HIKING(R.string.hiking),
    CYCLING(R.string.cycling),
    OTHER(R.string.other);

    /**
     * A resource id rather than text, so it must be resolved through a Context, for example with
     * getString, before it is shown.
     */
    public int label;

    SportType(int label){
        this.label = label;
    }
}
