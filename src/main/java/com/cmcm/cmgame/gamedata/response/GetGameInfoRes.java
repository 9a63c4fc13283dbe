package com.cmcm.cmgame.gamedata.response;

/**
 * The answer of /operate/layout/games: the asked games (data) and the order version.
 */
public class GetGameInfoRes extends GetLayoutRes {
}
