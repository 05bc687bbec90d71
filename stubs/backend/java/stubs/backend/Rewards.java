/*
 * Part of the stand-in backend (stubs/): rewards and the wallet. Each user's ledger (the coins
 * earned, from standin/rewards.json, and the claims the app sends) lives in memory; the wallets,
 * the transaction history, the claim history and the orders are computed from it. A claim takes
 * its coins off the wallet as a debit with an order; a claim above the redeemable balance is
 * refused. The daily prize table and the telecom circle and provider lists are static files
 * (standin/static/).
 */
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Rewards {
    /** The reward wallet, whose history the app shows, and the part of it that can be claimed. */
    static final int REWARD_WALLET = 3;
    static final int REDEEMABLE_WALLET = 0;
    static final int DEBIT = 1;
    static final int CREDIT = 2;
    static final long RECHARGE = 105;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final JsonNode data = Json.data("rewards.json");
    private final long loadedAt = System.currentTimeMillis();
    /** userRefId -> the user's transactions (TransactionVO's JSON, with "redeemable"), oldest first. */
    private final Map<String, List<ObjectNode>> ledgers = new HashMap<>();
    /** userRefId -> the user's claims (RewardClaimHistoryVO's JSON), oldest first. */
    private final Map<String, List<ObjectNode>> claims = new HashMap<>();
    /** order id -> the order (OrderDetailVO's JSON). */
    private final Map<String, ObjectNode> orders = new HashMap<>();
    private int nextId = 1001;

    Rewards(StandInBackend backend) {
        Accounts accounts = backend.accounts;
        backend.get(accounts.app("user.wallet"), this::wallets);
        backend.get(accounts.app("redeem.type"), this::rewardTypes);
        backend.post(accounts.app("reward.claim"), this::claim);
        backend.get(accounts.app("reward.claim"), this::claimHistory);
        backend.get(accounts.app("transaction.history"), this::transactionHistory);
        backend.get(accounts.app("order.detail") + "{orderId}", this::order);
    }

    private List<ObjectNode> ledger(String userRefId) {
        return ledgers.computeIfAbsent(userRefId, id -> {
            List<ObjectNode> ledger = new ArrayList<>();
            for (JsonNode credit : data.path("ledgers").path(id)) {
                ObjectNode transaction = transaction(id, CREDIT, credit.path("typeId").asInt(), credit.path("reason").asText(),
                        credit.path("coins").asDouble(), loadedAt - credit.path("daysAgo").asLong() * DAY);
                transaction.put("redeemable", credit.path("redeemable").asBoolean());
                ledger.add(transaction);
            }
            return ledger;
        });
    }

    private ObjectNode transaction(String userRefId, int category, int typeId, String typeDescription, double coins, long at) {
        ObjectNode categoryNode = Json.MAPPER.createObjectNode();
        categoryNode.put("ctgryid", category);
        categoryNode.put("ctgrydesc", category == DEBIT ? "Debit" : "Credit");
        ObjectNode type = Json.MAPPER.createObjectNode();
        type.put("trtypid", typeId);
        type.put("trtypdesc", typeDescription);
        type.put("wltid", REWARD_WALLET);
        type.set("trctgry", categoryNode);
        ObjectNode transaction = Json.MAPPER.createObjectNode();
        transaction.put("usrid", userRefId);
        transaction.put("transid", "T" + nextId++);
        transaction.set("transcat", categoryNode);
        transaction.set("transtyp", type);
        transaction.put("actamnt", coins);
        transaction.put("ctdat", at);
        transaction.put("sts", category == DEBIT ? "PENDING" : "SUCCESS");
        return transaction;
    }

    /** The coins of the wallet: its credits less every claim. */
    private double balance(String userRefId, int walletId) {
        double balance = 0;
        for (ObjectNode transaction : ledger(userRefId)) {
            boolean debit = transaction.path("transcat").path("ctgryid").asInt() == DEBIT;
            if (debit || walletId == REWARD_WALLET || transaction.path("redeemable").asBoolean()) {
                balance += (debit ? -1 : 1) * transaction.path("actamnt").asDouble();
            }
        }
        return balance;
    }

    private Reply wallets(Call call) {
        String userRefId = call.requireAccount().path("userRefId").asText();
        ArrayNode wallets = Json.MAPPER.createArrayNode();
        for (int walletId : new int[] {REWARD_WALLET, REDEEMABLE_WALLET}) {
            ObjectNode property = Json.MAPPER.createObjectNode();
            property.put("rdmbl", walletId == REDEEMABLE_WALLET);
            property.put("waldesc", walletId == REWARD_WALLET ? "Reward coins" : "Redeemable coins");
            ObjectNode wallet = wallets.addObject();
            wallet.put("walid", walletId);
            wallet.put("amnt", balance(userRefId, walletId));
            wallet.set("prop", property);
        }
        return Reply.ok(wallets);
    }

    private JsonNode rewardTypesOf(ObjectNode account) {
        return data.path("rewardTypes").path(account.path("countryRewardInfo").path("ccd").asText());
    }

    /** RewardVO, bare: the redeemable coins and what they can be claimed as in the user's country. */
    private Reply rewardTypes(Call call) {
        ObjectNode account = call.requireAccount();
        ObjectNode reward = Json.MAPPER.createObjectNode();
        reward.put("urid", account.path("userRefId").asText());
        reward.put("coav", (long) balance(account.path("userRefId").asText(), REDEEMABLE_WALLET));
        reward.set("rwlst", rewardTypesOf(account).isArray() ? rewardTypesOf(account) : Json.MAPPER.createArrayNode());
        reward.put("refrwd", data.path("referralReward").asLong());
        return Reply.json(reward);
    }

    /**
     * A claim (TransactionVO): coins of one of the user's reward types, to a 10-digit number with
     * its provider or to an email. It is recorded as a debit with an order and a pending claim.
     */
    private Reply claim(Call call) throws Exception {
        ObjectNode account = call.requireAccount();
        String userRefId = account.path("userRefId").asText();
        JsonNode sent = call.body();
        double coins = sent.path("actamnt").asDouble();
        JsonNode rewardType = null;
        for (JsonNode type : rewardTypesOf(account)) {
            if (type.path("rcd").asLong() == sent.path("transtyp").path("trtypid").asLong()) {
                rewardType = type;
            }
        }
        String rechargeDetails = sent.path("dbtinf").path("rchdtls").asText("");
        String email = sent.path("dbtinf").path("mail").asText("");
        if (!userRefId.equals(sent.path("usrid").asText()) || rewardType == null
                || !Arrays.asList(rewardType.path("avamt").asText().split(":")).contains(String.valueOf((long) coins))) {
            return Reply.refuse("108");
        }
        boolean recharge = rewardType.path("rcd").asLong() == RECHARGE;
        if (recharge ? !rechargeDetails.matches("[0-9]{10}\\*[^*]+\\*.*") : !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.refuse("108");
        }
        if (coins > balance(userRefId, REDEEMABLE_WALLET)) {
            return Reply.dto(400, false, "309", "Your wallet does not hold that many redeemable coins.");
        }
        long now = System.currentTimeMillis();
        ObjectNode debit = transaction(userRefId, DEBIT, rewardType.path("rcd").asInt(), rewardType.path("rnm").asText(), coins, now);
        String orderId = "OD" + nextId++;
        debit.put("odrid", orderId);
        debit.set("dbtinf", sent.path("dbtinf"));
        ledger(userRefId).add(debit);

        ObjectNode order = Json.MAPPER.createObjectNode();
        order.put("odrid", orderId);
        order.put("usrid", userRefId);
        order.put("odramnt", coins);
        order.set("odrtp", debit.path("transtyp"));
        order.put("odrsts", "PENDING");
        order.put(recharge ? "rchmobno" : "emid", recharge ? rechargeDetails : email);
        order.put("ctdat", now);
        order.put("uptdat", now);
        orders.put(orderId, order);

        ObjectNode status = Json.MAPPER.createObjectNode();
        status.put("stscd", 1);
        status.put("stsdesc", "Pending");
        ObjectNode claim = Json.MAPPER.createObjectNode();
        claim.put("uref", userRefId);
        claim.put("fn", account.path("firstName").asText());
        claim.put("ln", account.path("lastName").asText());
        claim.put("rcif", recharge ? rechargeDetails : email);
        // the claimed amount in coins: the dialog shows them times the country's coin multiplier
        claim.put("noc", Math.round(coins / account.path("countryRewardInfo").path("comul").asDouble()));
        claim.put("clat", now);
        claim.set("csts", status);
        claim.put("trmsg", "Order " + orderId);
        claim.set("rtyp", rewardType);
        claims.computeIfAbsent(userRefId, id -> new ArrayList<>()).add(claim);
        return Reply.ok(orderId);
    }

    /** List<RewardClaimHistoryVO>, bare, newest first. */
    private Reply claimHistory(Call call) {
        List<ObjectNode> mine = new ArrayList<>(claims.getOrDefault(call.requireAccount().path("userRefId").asText(), new ArrayList<>()));
        Collections.reverse(mine);
        return Reply.json(mine);
    }

    /** List<TransactionVO> of the wallet asked for, newest first. */
    private Reply transactionHistory(Call call) {
        String userRefId = call.requireAccount().path("userRefId").asText();
        ArrayNode history = Json.MAPPER.createArrayNode();
        if (String.valueOf(REWARD_WALLET).equals(call.query("walletId"))) {
            for (ObjectNode transaction : ledger(userRefId)) {
                ObjectNode view = history.insertObject(0);
                view.setAll(transaction);
                view.remove("redeemable");
            }
        }
        return Reply.ok(history);
    }

    /** OrderDetailVO of one of the user's orders. */
    private Reply order(Call call) {
        ObjectNode order = orders.get(call.path("orderId"));
        if (order == null || !order.path("usrid").asText().equals(call.requireAccount().path("userRefId").asText())) {
            return Reply.refuse("108");
        }
        return Reply.ok(order);
    }
}
