package com.cmcm.cmgame.gamedata.bean;

/**
 * The data of one card, cached by the card's scene and id.
 */
public class BaseCardDescInfo {
}
