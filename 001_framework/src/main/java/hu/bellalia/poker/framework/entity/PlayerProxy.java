/*
 * Wraps a Player and passes each callback to it unchanged. It also keeps the per-game state that
 * Party needs: the player's hole cards and whether the player is still in. Party sets both through
 * setters in initParty, deal and askPlayersIfFold.
 */
package hu.bellalia.poker.framework.entity;

import java.util.List;

public class PlayerProxy implements Player{
    private Player player;
    /**
     * Null until the first deal; each deal replaces it with the two drawn cards.
     */
    private List<Card> handCards;
    /**
     * False until Party.initParty sets it; set back to false when the player folds.
     */
    private boolean inParty;

    public PlayerProxy(Player player) {
        this.player = player;
    }

    @Override
    public void deal(String cards, int numberOfPlayers){
        player.deal(cards, numberOfPlayers);
    }

    @Override
    public boolean areYouIn(){
        return player.areYouIn();
    }

    @Override
    public void flop(String cards, int numberOfPlayers){
        player.flop(cards, numberOfPlayers);
    }

    @Override
    public void turn(String cards, int numberOfPlayers){
        player.turn(cards, numberOfPlayers);
    }

    @Override
    public void river(String cards, int numberOfPlayers){
        player.river(cards, numberOfPlayers);
    }

    @Override
    public void result(boolean youWon, int numberOfBetsWon){
        player.result(youWon, numberOfBetsWon);
    }

    public List<Card> getHandCards() {
        return handCards;
    }

    public void setHandCards(List<Card> handCards) {
        this.handCards = handCards;
    }

    public boolean isInParty() {
        return inParty;
    }

    public void setInParty(boolean inParty) {
        this.inParty = inParty;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }
}
