/*
 * A search history entry whose equals and hashCode use productId alone. Two entries with the same
 * id but different product text count as one in sets and list lookups.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import java.io.Serializable;

public class HisSeachEntity implements Serializable {
    private String product;
    private String productId;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HisSeachEntity)) return false;
        HisSeachEntity that = (HisSeachEntity) o;
        // Two entries whose productId is null are equal to each other.
        return productId != null ? productId.equals(that.productId) : that.productId == null;
    }

    @Override
    public int hashCode() {
        // A null productId hashes to 0, which keeps hashCode consistent with equals.
        return productId != null ? productId.hashCode() : 0;
    }
}
