/*
 * A key that joins a user to a wallet item, with a payment type. Equality and hashing use only the
 * two ids, so keys that differ only in type compare equal. The constructors do not pass an id to
 * the Entity base.
 */
package com.quaneto.orm.feed;

import com.quaneto.model.Entity;
import com.quaneto.utils.StringUtils;

public class WalletItemKey extends Entity<WalletItemKey> {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String walletItemId;
    private Payment.PaymentType type;

    public WalletItemKey() {
    }

    public WalletItemKey(String userId, String walletItemId, Payment.PaymentType type) {
        this.userId = userId;
        this.walletItemId = walletItemId;
        this.type = type;
    }

    public void setType(Payment.PaymentType type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWalletItemId(String id) {
        this.walletItemId = id;
    }

    @Override
    public boolean equals(Object o) {
        // Compares exact classes and the two ids, each compared with equalsNullSafe. The payment
        // type is not part of equality.
        if (o != null && o.getClass() == WalletItemKey.class) {
            WalletItemKey key = (WalletItemKey) o;
            return StringUtils.equalsNullSafe(this.userId, key.userId) &&
                    StringUtils.equalsNullSafe(this.walletItemId, key.walletItemId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Adds the two id hashes, and a null id adds 0. For example, a null userId gives just
        // walletItemId.hashCode().
        return (this.userId == null ? 0 : userId.hashCode()) +
                (this.walletItemId == null ? 0 : walletItemId.hashCode());
    }

    public Payment.PaymentType getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getWalletItemId() {
        return walletItemId;
    }
}
