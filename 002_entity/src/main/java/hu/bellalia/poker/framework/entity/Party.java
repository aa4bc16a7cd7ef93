/*
 * Runs one poker hand over a ring of PlayerProxy seats: play() posts the blinds, deals two hand
 * cards to each seat and then runs the pre-flop, flop, turn and river betting rounds before
 * choosing a winner. addPlayers must be called first, because it builds the seat ring that every
 * round walks through getNextPlayer. Each action a player returns passes through handleRoundEvent.
 * That method checks it against hasBetInTheRound, moves chips through bet and doBet into the pot,
 * and broadcasts the outcome to every seat with fireEvent. The table bet, the pot, allIn and
 * currentPlayer are shared fields that each step reads and changes in turn.
 */
package hu.bellalia.poker.framework.entity;

import hu.bellalia.poker.framework.entity.events.RoundEvent;
import hu.bellalia.poker.framework.entity.events.impl.AllIn;
import hu.bellalia.poker.framework.entity.events.impl.Bet;
import hu.bellalia.poker.framework.entity.events.impl.Blind;
import hu.bellalia.poker.framework.entity.events.impl.Call;
import hu.bellalia.poker.framework.entity.events.impl.Check;
import hu.bellalia.poker.framework.entity.events.impl.Disqualified;
import hu.bellalia.poker.framework.entity.events.impl.Event;
import hu.bellalia.poker.framework.entity.events.impl.Fold;
import hu.bellalia.poker.framework.entity.events.impl.PartyEnd;
import hu.bellalia.poker.framework.entity.events.impl.PlayerEvent;
import hu.bellalia.poker.framework.service.HandService;
import hu.bellalia.poker.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

public class Party implements Agent {

    /**
     * The list order is the seat order; initParty makes the last seat the dealer.
     */
    private List<PlayerProxy> players;

    public enum Round {
        PRE_FLOP,
        FLOP,
        TURN,
        RIVER
    }

    /**
     * Shuffled in initParty, then drawn from for the hand cards and the shared cards.
     */
    private Deck deck = new Deck();
    private List<Card> sharedCards;

    /**
     * The sum of every chip paid through doBet during the party.
     */
    private int pot;
    private PlayerProxy dealer;
    private PlayerProxy smallBlindPlayer;
    private PlayerProxy bigBlindPlayer;
    private PlayerProxy currentPlayer;
    private int smallBlind;
    /**
     * Becomes true once any chip moves in the current round, and postFlop clears it. It decides
     * whether check, call or fold is valid.
     */
    private boolean hasBetInTheRound;
    private int bigBlind;
    private Round round;
    /**
     * The highest per-player bet reached, which a call must match.
     */
    private int bet;

    private static final String CHECK_AFTER_BET = "Check after Bet";

    public static final String UNKNOWN_EVENT = "Unknown event";

    private static final String FOLD_BEFORE_BET = "Fold before Bet";

    private static final String CALL_BEFORE_BET = "Call before Bet";

    /**
     * Set by bet when a wallet cannot cover the chip, and read by the raise path to skip the extra
     * amount.
     */
    private boolean allIn;

    /**
     * Set only by result.
     */
    private PlayerProxy winner;

    /**
     * Each Player gets a new PlayerProxy with a 1000-chip wallet, and the list replaces any
     * earlier one. At least one player is needed, or setNextPlayers fails on players.get(0).
     */
    public void addPlayers(Player... players) {
        this.players = new ArrayList<>();
        for(Player player : players){
            this.players.add(new PlayerProxy(player));
        }
        setNextPlayers();
    }

    /**
     * Links the seats both ways in list order. For seats A, B and C this gives A→B→C→A, and a
     * single seat links to itself.
     */
    private void setNextPlayers() {
        PlayerProxy first = players.get(0);
        PlayerProxy previous = null;
        for (PlayerProxy player : players) {
            if (previous != null) {
                previous.setNextPlayer(player);
                player.setPreviousPlayer(previous);
            }
            previous = player;
        }
        // Closes the ring so the last seat's next seat is the first one.
        previous.setNextPlayer(first);
        first.setPreviousPlayer(previous);
    }

    public void play() {
        // deal also runs the pre-flop round, so play covers all four betting rounds.
        deal();
        flop();
        turn();
        river();
        result();
    }

    public void preFlop() {
        round = Round.PRE_FLOP;
        System.out.println(round);
        smallBlindBet();
        bigBlindBet();
        setHandCards();
        // Pre-flop, the seat after the big blind acts first.
        currentPlayer = bigBlindPlayer.getNextPlayer();
        // The blinds count as a bet, so check is rejected and call or fold is allowed in this
        // round.
        hasBetInTheRound = true;
        round();
    }

    public void flop() {
        round = Round.FLOP;
        postFlop(3);
    }

    public void turn() {
        round = Round.TURN;
        postFlop(1);
    }

    public void river() {
        round = Round.RIVER;
        postFlop(1);
    }

    private void postFlop(int num){
        System.out.println(round);
        addSharedCards(num);
        // After the flop the small-blind seat starts, and with no bet yet it may check but not
        // call or fold.
        currentPlayer = smallBlindPlayer;
        hasBetInTheRound = false;
        round();
    }

    private void addSharedCards(int num) {
        List<Card> cards = deck.getCards(num);
        sharedCards.addAll(cards);
        List<PlayerProxy> playersInParty = getPlayersInParty();
        for (PlayerProxy player: playersInParty){
            // The new cards alone are sent as one comma-joined string, not the full shared list.
            String carsdStr = StringUtil.join(cards, ",");
            player.addSharedCards(carsdStr);
        }
    }

    private void deal() {
        initParty();
        preFlop();
    }

    private void round() {
        // The first loop advances seat by seat until the seat before the starter is current, and
        // that seat then takes its turn too. The second loop keeps circling while anyone still in
        // the party is below the table bet.
        PlayerProxy lastPlayer = currentPlayer.getPreviousPlayer();
        while(! currentPlayer.equals(lastPlayer)){
            playerTurn();
        }
        playerTurn();
        while(isHasLowBid()){
            playerTurn();
        }
    }

    boolean isHasLowBid() {
        boolean result = false;
        for(PlayerProxy player: players){
            // An all-in player cannot pay more, so only players with chips left count as low.
            if(player.isInParty() && player.getBet() < bet && player.getWallet() > 0){
                result = true;
            }
        }
        return result;
    }

    void playerTurn() {
        // Seats out of the party are skipped, but the turn still passes to the next seat.
        if (currentPlayer.isInParty()) {
            RoundEvent event = askRoundEvenet();
            handleRoundEvent(event);
        }
        currentPlayer = currentPlayer.getNextPlayer();
    }

    /**
     * A valid event gets the current player's name and is broadcast to all seats. An invalid one
     * removes the player from the party and broadcasts Disqualified instead. A Bet is never
     * rejected, and a valid Fold is still broadcast after the player leaves.
     */
    void handleRoundEvent(RoundEvent event) {
        boolean valid = true;
        if (event instanceof Fold) {
            valid = fold(valid);
        } else if (event instanceof Call) {
            valid = call(valid);
        } else if (event instanceof Bet) {
            bet(event);
        } else if (event instanceof Check) {
            valid = check(valid);
        } else {
            currentPlayer.eventProblem(UNKNOWN_EVENT);
            valid = false;
        }
        if (valid) {
            if(event instanceof PlayerEvent){
                ((PlayerEvent) event).setPlayerName(currentPlayer.getName());
            }
            fireEvent((Event) event);
        } else {
            currentPlayer.setInParty(false);
            fireEvent(new Disqualified(currentPlayer.getName()));
        }
    }

    /**
     * A raise first matches the table bet, then adds the chip amount on top. For example, with a
     * table bet of 20 and 10 already in, raising 30 pays 10 and then 30, for a total of 50. If the
     * wallet was short for the call, the extra is skipped.
     */
    private void bet(RoundEvent event) {
        allIn = false;
        call();
        if(! allIn) {
            bet(currentPlayer, ((Bet) event).getChip());
        }
    }

    /**
     * A check is rejected once any chip has moved in this round.
     */
    boolean check(boolean valid) {
        if(hasBetInTheRound){
            currentPlayer.eventProblem(CHECK_AFTER_BET);
            valid = false;
        }
        return valid;
    }

    /**
     * A call is valid only after a bet, and it pays the gap to the table bet.
     */
    boolean call(boolean valid) {
        if(! hasBetInTheRound){
            currentPlayer.eventProblem(CALL_BEFORE_BET);
            valid = false;
        }else {
            call();
        }
        return valid;
    }

    /**
     * A fold before any bet counts as a rule problem and disqualifies, just as an invalid check or
     * call does.
     */
    boolean fold(boolean valid) {
        if(! hasBetInTheRound){
            currentPlayer.eventProblem(FOLD_BEFORE_BET);
            valid = false;
        }else {
            currentPlayer.setInParty(false);
        }
        return valid;
    }

    private void call() {
        // For example, with a table bet of 20 and 5 already in, this pays 15. A player who has
        // already matched pays 0, but doBet still sets hasBetInTheRound.
        bet(currentPlayer, bet - currentPlayer.getBet());
    }

    private RoundEvent askRoundEvenet() {
        RoundEvent event;
        // Pre-flop uses its own question, and the later rounds pass the round so the player can
        // tell them apart.
        if (round == Round.PRE_FLOP) {
            event = currentPlayer.askPreFlopEvent();
        } else {
            event = currentPlayer.askFlopEvent(round);
        }
        return event;
    }

    private void setHandCards() {
        List<PlayerProxy> playersInParty = getPlayersInParty();
        for (PlayerProxy player : playersInParty) {
            // Two cards per seat still in the party.
            List<Card> cards = deck.getCards(2);
            player.setHandCards(cards);
            String carsdStr = StringUtil.join(cards, ",");
            player.deal(carsdStr);
        }
    }

    void smallBlindBet() {
        PlayerProxy player = smallBlindPlayer;
        // The small-blind player chooses the amount, and the big blind is derived from it. For
        // example, 5 gives a big blind of 10.
        smallBlind = player.whatIsYourSmallBlindBet();
        bet(player, smallBlind);
        fireEvent(new Blind(player.getName(), smallBlind, false));
    }

    void bigBlindBet() {
        PlayerProxy player = bigBlindPlayer;
        bigBlind = smallBlind * 2;
        bet(player, bigBlind);
        fireEvent(new Blind(player.getName(), bigBlind, true));
    }

    /**
     * Players out of the party are ignored. A short wallet pays what is left and sets allIn, which
     * each raise clears before its call.
     */
    public void bet(PlayerProxy player, int chip) {
        if (player.isInParty()) {
            if (player.getWallet() >= chip) {
                doBet(player, chip);
            } else {
                allIn = true;
                doBet(player, player.getWallet());
                fireEvent(new AllIn(player.getName()));
            }
        }
    }

    /**
     * Adds the chip to the player's bet, takes it from the wallet and adds it to the pot. It
     * raises the table bet only if the player is now above it. For example, with a table bet of
     * 20, a player at 10 paying 30 reaches 40, so bet becomes 40.
     */
    private void doBet(PlayerProxy player, int chip) {
        hasBetInTheRound = true;
        player.incBet(chip);
        player.decWallet(chip);
        if (player.getBet() > bet) {
            bet = player.getBet();
        }
        pot += chip;
    }

    /**
     * Reaches every seat, including those already out of the party.
     */
    public void fireEvent(Event event) {
        for(PlayerProxy player: players){
            player.handleEvent(event);
        }
    }

    private void initParty() {
        System.out.println("initParty");
        this.deck.shuffle();
        // With seats 0..n-1, seat n-1 is the dealer, seat 0 pays the small blind and seat 1 the
        // big blind. With two players, seat 1 is both dealer and big blind.
        dealer = players.get(players.size() - 1);
        sharedCards = new ArrayList<>();
        round = null;
        allIn = false;
        smallBlindPlayer = dealer.getNextPlayer();
        bigBlindPlayer = smallBlindPlayer.getNextPlayer();
        currentPlayer = smallBlindPlayer;
        for (PlayerProxy playerProxy : players) {
            // Every seat starts in the party and receives this Party as its Agent.
            playerProxy.setInParty(true);
            playerProxy.setAgent(this);
        }
        pot = 0;
    }

    /**
     * Hands are sorted ascending by HandService and the last one wins. Collections.sort is stable,
     * so among equal hands the one later in seat order wins. If no one is left in the party,
     * there is no winner and no PartyEnd.
     */
    private void result() {
        List<PlayerProxy> playersInParty = getPlayersInParty();
        if (playersInParty.isEmpty()) {
            return;
        }
        List<Hand> hands = getPlayersBestHand(playersInParty);
        Collections.sort(hands, HandService.getInstance());
        Hand winnerHand = hands.get(hands.size() - 1);
        winner = winnerHand.getPlayerProxy();
        for (PlayerProxy player : playersInParty) {
            player.result(winner.equals(player), pot);
        }
        System.out.println("The winner hand is " + winnerHand + " ");
        fireEvent(new PartyEnd(winner.getName()));
    }

    private List<Hand> getPlayersBestHand(List<PlayerProxy> playersInParty) {
        List<Hand> hands = new ArrayList<>();
        for (PlayerProxy player : playersInParty) {
            Hand hand = getPlayerBestHand(player);
            hands.add(hand);
        }
        return hands;
    }

    private Hand getPlayerBestHand(PlayerProxy player) {
        // last() returns the greatest hand by Hand's natural ordering. Hands that compare as equal
        // are stored only once.
        TreeSet<Hand> hands = new TreeSet<>();
        List<Card> cards = new ArrayList<>();
        cards.addAll(sharedCards);
        cards.addAll(player.getHandCards());
        fillPlayerHands(hands, cards, player);
        Hand bestHand = hands.last();
        return bestHand;
    }

    /**
     * Tries all 7^5 = 16807 index tuples and keeps only those that give 5 distinct cards. Each of
     * the C(7,5) = 21 subsets recurs in its 120 orderings, and each is valued: the set keeps the
     * tuple's order, which HandService reads. This needs at least 7 cards, meaning 5 shared and 2
     * in hand.
     */
    private void fillPlayerHands(Set<Hand> hands, List<Card> cards, PlayerProxy player) {
        Set<Card> set = new LinkedHashSet<>();
        for (int i1 = 0; i1 < 7; i1++) {
            for (int i2 = 0; i2 < 7; i2++) {
                for (int i3 = 0; i3 < 7; i3++) {
                    for (int i4 = 0; i4 < 7; i4++) {
                        for (int i5 = 0; i5 < 7; i5++) {
                            fillSet(cards, set, i1, i2, i3, i4, i5);
                            if (set.size() == 5) {
                                addNewHand(hands, set, player);
                            }
                        }
                    }
                }
            }
        }
    }

    private void addNewHand(Set<Hand> hands, Set<Card> set, PlayerProxy player) {
        // The set is cleared and reused by the next fillSet, so its cards are copied into a list
        // first, keeping their insertion order.
        List<Card> list = new ArrayList<>(set);
        Hand hand = new Hand(list, player);
        hands.add(hand);
    }

    private void fillSet(List<Card> cards, Set<Card> set, int i1, int i2, int i3, int i4, int i5) {
        // Repeated indices collapse in the set, so any tuple that repeats an index ends up with
        // fewer than 5 cards and is skipped.
        set.clear();
        set.add(cards.get(i1));
        set.add(cards.get(i2));
        set.add(cards.get(i3));
        set.add(cards.get(i4));
        set.add(cards.get(i5));
    }

    private List<PlayerProxy> getPlayersInParty() {
        // Builds a new list on each call, so later changes to inParty do not affect a list already
        // returned.
        return players.stream().filter(player -> player.isInParty()).collect(Collectors.toList());
    }

    public int getPot() {
        return pot;
    }

    @Override
    public int getSmallBlind() {
        return smallBlind;
    }

    @Override
    public int getBigBlind() {
        return bigBlind;
    }

    @Override
    public Round getRound() {
        // Null between initParty and the start of pre-flop.
        return round;
    }

    @Override
    public int getBet() {
        return bet;
    }

    @Override
    public boolean isHasBetInTheRound() {
        return hasBetInTheRound;
    }

    @Override
    public int getNumberOfPlayers() {
        // Counts every seat, whether or not it is still in the party.
        return players.size();
    }
}
