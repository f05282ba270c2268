package org.solvarex.cash.v2.monetezation

import com.tapjoy.TJActionRequest
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener

// Gives no-op defaults so implementers only override the callbacks they need.
interface SimpleTapjoyListener : TJPlacementListener {

    /**
     * Every default returns Unit, so an implementer must still override the request and content
     * callbacks this interface leaves abstract.
     */
    override fun onContentShow(p0: TJPlacement?) = Unit

    override fun onPurchaseRequest(p0: TJPlacement?, p1: TJActionRequest?, p2: String?) = Unit

    override fun onRewardRequest(p0: TJPlacement?, p1: TJActionRequest?, p2: String?, p3: Int) = Unit

    override fun onClick(p0: TJPlacement?) = Unit
}
