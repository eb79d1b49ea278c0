/*
 * Replaces two Entity methods through Mixin head injections that cancel the method's own body on
 * almost every path and run a rewritten version. The water-state handler works out how deep the
 * water column is under an entity when it first registers as in the fluid tag. It then applies
 * fall damage scaled by a configured percentage for that depth. The move handler resolves
 * collisions, updates the collision and ground flags, step distances and velocity, and handles the
 * f_19831_ and m_146873_ checks. It adds a block ray cast that calls m_183634_ when a long move
 * crosses a FALLDAMAGE_RESETTING block. Both handlers act only through the @Shadow members
 * declared at the top.
 */
package com.quarafen.configurable_falls.mixin;

import com.quarafen.configurable_falls.config.ConfigurableFallsCommonConfigs;
import com.quarafen.configurable_falls.util.ConfigurableFallsTags;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.extensions.IForgeEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class EntityMixin implements IForgeEntity {
	@Shadow public boolean f_201939_;
	@Shadow public boolean f_185931_;
	@Shadow private Vec3 f_19827_ = Vec3.f_82478_;
	@Shadow public boolean f_19862_;
	@Shadow public boolean f_19863_;
	@Shadow private Vec3 f_19825_;
	@Shadow private boolean f_19861_;
	@Shadow private float f_19829_ = 1.0F;
	@Shadow public boolean f_19794_;
	@Shadow private Level f_19853_;
	@Shadow public boolean f_146810_;
	@Shadow protected boolean f_19798_;
	@Shadow protected boolean f_19803_ = true;
	@Shadow protected Vec3 f_19865_ = Vec3.f_82478_;
	@Shadow public float f_19787_;
	@Shadow public float f_19788_;
	@Shadow public float f_146794_;
	@Shadow private Entity.RemovalReason f_146795_;
	@Shadow private int f_19831_ = -m_6101_();
	@Shadow private static final AABB f_19845_ = new AABB(0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
	@Shadow private AABB f_19828_ = EntityMixin.f_19845_;
	@Shadow public boolean f_146808_;
	@Shadow public float f_19789_;
	@Shadow public abstract boolean m_6469_(DamageSource p_19946_, float p_19947_);
	@Shadow public abstract DamageSources m_269291_();

	@Shadow public boolean m_204031_(TagKey<Fluid> fluidTag, double amount) {
		return false;
	}

	@Shadow public Entity m_20202_() {
		return null;
	}

	@Shadow protected int m_6101_() {
		return 1;
	}

	@Shadow public boolean m_20071_() {
		return false;
	}

	@Shadow protected void m_146873_() {

	}

	@Shadow public void m_20095_() {

	}

	@Shadow protected void m_5841_() {

	}

	@Shadow protected abstract void m_7840_(double p_20137_, boolean p_20138_, BlockState p_20139_, BlockPos p_20140_);

	@Shadow protected Vec3 m_5763_(Vec3 movement, MoverType moverType) {
		return movement;
	}

	@Shadow private Vec3 m_20272_(Vec3 vec3) {
		return null;
	}

	@Shadow public void m_6034_(double x, double y, double z) {

	}

	@Shadow public Vec3 m_20182_() {
		return null;
	}

	@Shadow public boolean m_6060_() {
		return false;
	}

	@Shadow public final double m_20185_() {
		return this.f_19825_.f_82479_;
	}

	@Shadow public final double m_20186_() {
		return this.f_19825_.f_82480_;
	}

	@Shadow public final double m_20189_() {
		return this.f_19825_.f_82481_;
	}

	@Shadow public Level m_9236_() {
		return null;
	}

	@Shadow protected Vec3 m_20133_(Vec3 pos) {
		return null;
	}

	@Shadow public void m_20256_(Vec3 deltaMovement) {
		this.f_19827_ = deltaMovement;
	}

	@Shadow public void m_20334_(double deltaX, double deltaY, double deltaZ) {
		this.m_20256_(new Vec3(deltaX, deltaY, deltaZ));
	}

	@Shadow protected boolean m_196406_(Vec3 vec3) {
		return false;
	}

	@Shadow public void m_289603_(boolean p_289629_, Vec3 movement) {
		this.f_19861_ = p_289629_;
		this.m_289600_(p_289629_, movement);
	}

	@Shadow protected void m_289600_(boolean onGround, @Nullable Vec3 movement) {
	}

	@Shadow public Vec3 m_20184_() {
		return this.f_19827_;
	}

	@Deprecated
	@Shadow public BlockPos m_216999_() {
		return m_216986_(0.2F);
	}

	@Shadow protected BlockPos m_216986_(float offset) {
		return null;
	}

	@Shadow public BlockPos m_20097_() {
		return this.m_216986_(1.0E-5F);
	}

	@Shadow public boolean m_20096_() {
		return this.f_19861_;
	}

	@Shadow public final boolean m_213877_() {
		return this.f_146795_ != null;
	}

	@Shadow protected Entity.MovementEmission m_142319_() {
		return Entity.MovementEmission.ALL;
	}

	@Shadow public boolean m_20159_() {
		return this.m_20202_() != null;
	}

	@Shadow private boolean m_285776_(BlockState p_287103_) {
		return p_287103_.m_204336_(BlockTags.f_13082_) || p_287103_.m_60713_(Blocks.f_152499_);
	}

	@Shadow private boolean m_286065_(
			BlockPos p_286254_,
			BlockState p_287568_,
			boolean p_286936_,
			boolean p_287055_,
			Vec3 p_286416_
	) {
		return p_286936_;
	}

	@Shadow protected float m_6059_() {
		return (int) this.f_19788_ + 1;
	}

	@Shadow protected void m_280447_() {
	}

	@Shadow public void m_146850_(GameEvent p_146851_) {
	}

	@Shadow protected void m_146874_() {
	}

	@Shadow protected void m_146872_() {
	}

	@Shadow protected float m_6041_() {
		return 0.0F;
	}

	@Shadow public final AABB m_20191_() {
		return this.f_19828_;
	}

	@Shadow public void m_7311_(int p_20150_) {
		this.f_19831_ = p_20150_;
	}

	@Shadow public abstract boolean m_20069_();
	@Shadow public abstract void m_183634_();
	@Shadow public abstract boolean m_142535_(float distance, float damageMultiplier, DamageSource source);

	@Shadow protected abstract boolean m_142039_();
	@Shadow public abstract void m_245125_();
	@Shadow public abstract int m_146903_();

	@Shadow public abstract int m_146904_();

	@Shadow public abstract int m_146907_();

	/**
	 * Injected at HEAD and cancelled at the end, so Entity's own body runs only when the boat
	 * branch returns early.
	 */
	@Inject(method = "updateInWaterStateAndDoWaterCurrentPushing", at = @At("HEAD"), cancellable = true)
	public void updateInWaterStateAndDoWaterCurrentPushing(CallbackInfo ci) {
		Entity vehicle = this.m_20202_();
		// When m_20202_() is a Boat whose m_5842_() is false, f_19798_ is forced false; returning
		// here skips ci.cancel(), so Entity's own method then runs as well.
		if (vehicle instanceof Boat boat) {
			if (!boat.m_5842_()) {
				this.f_19798_ = false;
				return;
			}
		}

		if (this.m_204031_(FluidTags.f_13131_, 0.014)) {
			// Requiring f_19798_ false means the depth check and damage happen only on the tick
			// the entity newly enters, never while it stays in; f_19803_ must also be false.
			if (!this.f_19798_ && !this.f_19803_) {
				this.m_5841_();
				BlockPos blockPos = new BlockPos(this.m_146903_(),this.m_146904_(),this.m_146907_());

				// Count the water blocks below the entity's position
				int waterDepth = 1;
				// waterDepth ends as 1 plus the run of ConfigurableFallsTags.WATER blocks directly
				// below, e.g. one water block under the entity and a non-water block beneath that
				// gives 2.
				while (m_9236_().m_6425_(new BlockPos(blockPos.m_123341_(), blockPos.m_123342_() - waterDepth, blockPos.m_123343_())).m_205070_(ConfigurableFallsTags.WATER)) {
					waterDepth++;
				}
				// Any exception from the config reads or the damage call is swallowed, so
				// m_183634_ below still runs.
				try {
					// Damage also needs the entity's own block to match the tag; water below alone
					// is not enough.
					if (m_9236_().m_6425_(blockPos).m_205070_(ConfigurableFallsTags.WATER)) {
						if (this.f_19789_ >= ConfigurableFallsCommonConfigs.WATER_FALL_DAMAGE_FALL_DISTANCE.get()) {
							// The branches are exclusive because waterDepth has one value; depths
							// of 5 or more share one setting. Example: f_19789_ of 20 with
							// waterDepth 3 calls m_142535_ with distance 23 and the depth-3
							// percentage as the multiplier.
							if (waterDepth == 1) {										this.m_142535_(this.f_19789_ + waterDepth, ConfigurableFallsCommonConfigs.WATER_DEPTH_1_FALL_DAMAGE_PERCENTAGE.get().floatValue(), this.m_269291_().m_268989_());			}
							if (waterDepth == 2) {										this.m_142535_(this.f_19789_ + waterDepth, ConfigurableFallsCommonConfigs.WATER_DEPTH_2_FALL_DAMAGE_PERCENTAGE.get().floatValue(), this.m_269291_().m_268989_());			}
							if (waterDepth == 3) {										this.m_142535_(this.f_19789_ + waterDepth, ConfigurableFallsCommonConfigs.WATER_DEPTH_3_FALL_DAMAGE_PERCENTAGE.get().floatValue(), this.m_269291_().m_268989_());			}
							if (waterDepth == 4) {										this.m_142535_(this.f_19789_ + waterDepth, ConfigurableFallsCommonConfigs.WATER_DEPTH_4_FALL_DAMAGE_PERCENTAGE.get().floatValue(), this.m_269291_().m_268989_());			}
							if (waterDepth >= 5) {										this.m_142535_(this.f_19789_ + waterDepth, ConfigurableFallsCommonConfigs.WATER_DEPTH_5_FALL_DAMAGE_PERCENTAGE.get().floatValue(), this.m_269291_().m_268989_());			}
						}
					}
				} catch (Exception ignore) { }
				this.m_183634_();
			}
			this.m_183634_();
			// Setting f_19798_ makes the entry check above fail on later ticks until the entity
			// leaves the fluid.
			this.f_19798_ = true;
			this.m_20095_();
		} else {
			this.f_19798_ = false;
		}
		ci.cancel();
	}

	@Inject(method="move", at=@At("HEAD"), cancellable = true)
	public void move(MoverType moverType, Vec3 movement, CallbackInfo ci) {
		// With f_19794_ set, the position is shifted by the raw movement with no collision
		// handling or flag updates.
		if (this.f_19794_) {
			this.m_6034_(this.m_20185_() + movement.f_82479_, this.m_20186_() + movement.f_82480_, this.m_20189_() + movement.f_82481_);
		} else {
			// Captured before moving, so the later check can tell whether m_6060_ was true at the
			// start of the move.
			this.f_146810_ = this.m_6060_();
			// When PISTON movement comes back as zero, the return skips ci.cancel(), so Entity's
			// own move body then runs.
			if (moverType == MoverType.PISTON) {
				movement = this.m_20133_(movement);
				if (movement.equals(Vec3.f_82478_)) {
					return;
				}
			}

			this.m_9236_().m_46473_().m_6180_("move");
			// A non-negligible f_19865_ scales the movement component-wise once; clearing it and
			// the velocity makes it act for this call only.
			if (this.f_19865_.m_82556_() > 1.0E-7) {
				movement = movement.m_82559_(this.f_19865_);
				this.f_19865_ = Vec3.f_82478_;
				this.m_20256_(Vec3.f_82478_);
			}

			movement = this.m_5763_(movement, moverType);
			Vec3 vec3 = this.m_20272_(movement);
			double vec3LengthSqr = vec3.m_82556_();
			if (vec3LengthSqr > 1.0E-7) {
				// The ray cast runs only when f_19789_ is nonzero and vec3LengthSqr is at least 1,
				// so short per-tick steps never pay for it. Any block hit calls m_183634_.
				if (this.f_19789_ != 0 && vec3LengthSqr >= 1.0) {
					BlockHitResult blockhitresult = this.m_9236_().m_45547_(new ClipContext(this.m_20182_(), this.m_20182_().m_82549_(vec3), ClipContext.Block.FALLDAMAGE_RESETTING, ClipContext.Fluid.NONE, Entity.class.cast(this)));
					if (blockhitresult.m_6662_() != HitResult.Type.MISS) {
						this.m_183634_();
					}
				}

				this.m_6034_(this.m_20185_() + vec3.f_82479_, this.m_20186_() + vec3.f_82480_, this.m_20189_() + vec3.f_82481_);
			}

			this.m_9236_().m_46473_().m_7238_();
			this.m_9236_().m_46473_().m_6180_("rest");
			// collidedX and collidedZ are true when collision resolution changed the X or Z
			// component, which sets f_19862_ and later zeroes velocity on just those axes.
			boolean collidedX = !Mth.m_14082_(movement.f_82479_, vec3.f_82479_);
			boolean collidedZ = !Mth.m_14082_(movement.f_82481_, vec3.f_82481_);
			this.f_19862_ = collidedX || collidedZ;
			this.f_19863_ = movement.f_82480_ != vec3.f_82480_;
			// f_201939_ is true only for a vertical collision while moving down; m_289603_ copies
			// it into f_19861_, which m_20096_ reads.
			this.f_201939_ = this.f_19863_ && movement.f_82480_ < 0.0;
			if (this.f_19862_) {
				this.f_185931_ = this.m_196406_(vec3);
			} else {
				this.f_185931_ = false;
			}

			this.m_289603_(this.f_201939_, vec3);
			BlockPos blockpos = this.m_216999_();
			BlockState blockstate = this.m_9236_().m_8055_(blockpos);
			this.m_7840_(vec3.f_82480_, this.m_20096_(), blockstate, blockpos);
			// The "rest" section opened above is closed on both branches of this check.
			if (this.m_213877_()) {
				this.m_9236_().m_46473_().m_7238_();
			} else {
				if (this.f_19862_) {
					Vec3 velocity = this.m_20184_();
					this.m_20334_(collidedX ? 0.0 : velocity.f_82479_, velocity.f_82480_, collidedZ ? 0.0 : velocity.f_82481_);
				}

				Block block = blockstate.m_60734_();
				if (movement.f_82480_ != vec3.f_82480_) {
					block.m_5548_(this.m_9236_(), Entity.class.cast(this));
				}

				if (this.m_20096_()) {
					block.m_141947_(this.m_9236_(), blockpos, blockstate, Entity.class.cast(this));
				}

				Entity.MovementEmission movementEmission = this.m_142319_();
				if (movementEmission.m_146944_() && !this.m_20159_()) {
					double dx = vec3.f_82479_;
					double dy = vec3.f_82480_;
					double dz = vec3.f_82481_;
					// f_146794_ grows by 0.6 times m_82553_ of the resolved movement.
					this.f_146794_ = (float) (this.f_146794_ + vec3.m_82553_() * 0.6);
					BlockPos belowPos = this.m_20097_();
					BlockState belowState = this.m_9236_().m_8055_(belowPos);
					boolean verticalCounts = this.m_285776_(belowState);
					// Vertical movement counts toward f_19788_ only on blocks passing m_285776_.
					// Example: vec3 (0.3, 0.4, 0) adds 0.5*0.6=0.3 on such a block and
					// 0.3*0.6=0.18 elsewhere.
					if (!verticalCounts) {
						dy = 0.0;
					}

					this.f_19787_ += (float) vec3.m_165924_() * 0.6F;
					this.f_19788_ += (float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 0.6F;
					// f_19829_ is the next threshold; m_6059_ sets it to the integer part of
					// f_19788_ plus 1, e.g. 2.7 gives 3.0.
					if (this.f_19788_ > this.f_19829_ && !belowState.m_60795_()) {
						boolean sameBlock = belowPos.equals(blockpos);
						boolean emitted = this.m_286065_(blockpos, blockstate, movementEmission.m_146946_(), sameBlock, movement);
						// The block at m_20097_ is checked separately only when it differs from
						// the m_216999_ block; the two results are OR'd.
						if (!sameBlock) {
							emitted |= this.m_286065_(belowPos, belowState, false, movementEmission.m_146945_(), movement);
						}

						if (emitted) {
							this.f_19829_ = this.m_6059_();
						} else if (this.m_20069_()) {
							this.f_19829_ = this.m_6059_();
							if (movementEmission.m_146946_()) {
								this.m_280447_();
							}

							if (movementEmission.m_146945_()) {
								this.m_146850_(GameEvent.f_157786_);
							}
						}
					} else if (belowState.m_60795_()) {
						this.m_146874_();
					}
				}

				this.m_146872_();
				float speedFactor = this.m_6041_();
				// Only the horizontal velocity is scaled by m_6041_; the vertical component is
				// kept.
				this.m_20256_(this.m_20184_().m_82542_(speedFactor, 1.0, speedFactor));
				// The box is inflated by 1.0E-6 so states touching its faces count; this block
				// runs only when none of them match the tag or block.
				if (m_9236_()
						.m_46847_(m_20191_().m_82406_(1.0E-6))
						.noneMatch(p_20123_ -> p_20123_.m_204336_(BlockTags.f_13076_) || p_20123_.m_60713_(Blocks.f_49991_))) {
					// m_7311_ writes f_19831_, so a non-positive value is reset to -m_6101_().
					if (f_19831_ <= 0) {
						m_7311_(-this.m_6101_());
					}

					if (this.f_146810_ && (this.f_146808_ || this.m_20071_() || this.isInFluidType((type, height) -> this.canFluidExtinguish(type)))) {
						this.m_146873_();
					}
				}

				// Unlike the check above, this uses m_6060_ after the move and runs whatever
				// blocks the box touches.
				if (this.m_6060_() && (this.f_146808_ || this.m_20071_() || this.isInFluidType((type, height) -> this.canFluidExtinguish(type)))) {
					m_7311_(-m_6101_());
				}

				this.f_19853_.m_46473_().m_7238_();
			}
		}
		ci.cancel();
	}
}
