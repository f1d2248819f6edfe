/*
 * Turns a list of coins into static Box2D circle bodies, draws a star sprite for each coin that
 * still has a body, and reports a coin through collectedSubject when a tracked joint comes near
 * it. Assigning coins rebuilds coinBodies. When a skeleton is assigned, the base class calls
 * onJointAdded, which removes a collected coin's body, and that is what hides its sprite in
 * drawCoins. Both position conversions need the screen size, so create() has to run before coins
 * or joints arrive. Each render frame draws the skeleton, then the coins over it, then advances
 * the shared pulse scale.
 */
package com.dorbeno.kcc.view

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.physics.box2d.Body
import com.badlogic.gdx.physics.box2d.BodyDef
import com.badlogic.gdx.physics.box2d.CircleShape
import com.badlogic.gdx.physics.box2d.FixtureDef
import com.dorbeno.kcc.utils.KaiaColor
import com.dorbeno.shared.kcc.domain.model.body.Joint
import com.dorbeno.shared.kcc.domain.model.body.PoseGeometry.isWithinTolerance
import com.dorbeno.shared.kcc.domain.model.warmup.Coin
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.experimental.or

class CoinCollectorOverlay(
    colorMap: Map<KaiaColor, Color>
) : SkeletonOverlay(colorMap) {

    private lateinit var batch: SpriteBatch
    /**
     * Serves as the physics circle radius, while the sprite is drawn at twice this, so 150 by 150
     * pixels.
     */
    private val coinSize = 75f
    private var coinTexture: Texture? = null
    var coinsEnabled = true

    /**
     * The base class keeps its copy of the map private, so create() reads the highlight colour
     * from this one.
     */
    private val colorMap2: Map<KaiaColor, Color> = colorMap

    var coins: List<Coin> = listOf()
        set(value) {
            // The values view stays tied to the old map after coinBodies is replaced, so only the
            // previous coins' bodies get destroyed.
            val bodies = coinBodies.values
            coinBodies = mutableMapOf()
            bodies.forEach {
                physicsWorld.destroyBody(it)
            }
            field = value
            value.forEach { coin ->
                createCoinBody(coin)
            }
        }

    val collectedSubject: PublishSubject<Coin> = PublishSubject.create()

    private fun createCoinBody(coin: Coin) {
        val bodyDef = BodyDef().apply {
            // Uses the screen size, so coins assigned before create() all land at (0, 0).
            val (x, y) = coin.position.toCoinPosition()
            position.set(x, y)
            type = BodyDef.BodyType.StaticBody
        }
        val body = physicsWorld.createBody(bodyDef)
        val fixtureDef = FixtureDef().apply {
            filter.categoryBits = coinCategory
            // Coins collide only with the body and limb categories (0x0001 or 0x0002 gives 0x0003)
            // and never with other coins.
            filter.maskBits = (bodyCategory or limbCategory)
            density = 1f
            shape = CircleShape().apply {
                radius = coinSize
            }
        }
        body.createFixture(fixtureDef)
        // Box2D copies the shape into the fixture, so the shape can be freed right after the
        // fixture is created.
        fixtureDef.shape.dispose()
        coinBodies[coin] = body
    }

    private var coinBodies = mutableMapOf<Coin, Body>()

    private fun drawCoins() {
        if (!coinsEnabled) return
        batch.begin()
        // A collected coin stays in the coins list but has no body left, so it is skipped here and
        // no longer drawn.
        coins.forEach { coin ->
            val coinBody = coinBodies[coin] ?: return@forEach

            val coinSprite = Sprite(coinTexture).apply {
                setPosition(coinBody.position.x, coinBody.position.y)
                setSize(coinSize * 2, coinSize * 2)
            }

            coinSprite.draw(batch)
        }
        batch.end()
    }

    private fun Pair<Float, Float>.toCoinPosition(): Pair<Float, Float> {
        screenHeight?.let { screenHeight ->
            screenWidth?.let { screenWidth ->
                val x = first * screenWidth
                // Measures y from the top edge: (0.5, 0.25) on 1080x1920 gives (540, 1440).
                val y = screenHeight - second * screenHeight
                return Pair(x, y)
            }
        }
        return Pair(0f, 0f)
    }


    /**
     * Bounces scale between 1 and 2 in steps of 0.01, about 100 frames each way; once it reaches 2
     * it shrinks, and at or below 1 it turns back up.
     */
    private fun updatePulse() {
        if (scale >= 2f) {
            growing = false
        } else if (scale <= 1f) {
            growing = true
        }
        scale += if (growing) 0.01f else -0.01f
    }

    override fun onJointAdded(joint: Joint) {
        if (joint.type !in trackedJoints) return
        if (!coinsEnabled) return

        // Coins and joints use different pixel mappings here: toCoinPosition scales x by the
        // screen width, while toScreenPosition scales it by the height less a crop offset.
        for ((coin) in coinBodies) {
            val (x, y) = (joint.x.toFloat() to joint.y.toFloat()).toScreenPosition()
            val (coinX, coinY) = (coin.position.first to coin.position.second).toCoinPosition()
            // Assumes create() has set the screen size; the !! throws otherwise. On 1080x1920 the
            // limits are 108 and 192.
            val tolerance = screenWidth!! * 0.1f

            // Check if the distance between player and coin is within tolerance
            if (isWithinTolerance(coinX.toDouble(), coinY.toDouble(), x.toDouble(), y.toDouble(), tolerance, screenHeight!! * 0.1f)) {
                // Report the collected coin and remove its body
                collectedSubject.onNext(coin)
                // Breaking straight after the removal keeps the loop from going on over the map it
                // just changed, so one joint collects at most one coin.
                coinBodies[coin]?.let {
                    coinBodies.remove(coin)
                    physicsWorld.destroyBody(it)
                }
                coinBodies.remove(coin)
                break
            }
        }
    }


    override fun create() {
        super.create()
        batch = SpriteBatch()
        coinTexture = Texture("coin_star.png")  // Load star texture
        // Runs after super.create(), and drawJoints reads highlightColor each frame, so joint
        // fills use this colour; white is the fallback when MEADOW is missing.
        highlightColor = colorMap2[KaiaColor.MEADOW] ?: Color.WHITE
    }

    override fun render() {
        super.render()
        drawCoins()
        updatePulse()
    }

    override fun dispose() {
        super.dispose()
        // batch is lateinit, so this throws if create() never ran.
        batch.dispose()
        coinTexture?.dispose()
    }


}
