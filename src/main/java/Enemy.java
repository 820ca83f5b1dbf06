/*
 * Controls and draws one enemy that walks toward the hero, trades blows with it and respawns off
 * the right edge of the screen. EnemyAI runs once per frame with the hero and canvas: it shifts
 * the enemy with the map scroll, then resolves knockback, death, hits from hero effects and close
 * contact, and finally steps one of three chase behaviours chosen by the AI level. Contact results
 * are written both to this enemy and straight into Hero fields and the shared statics of
 * ScreenCanvas and EstateCost, so enemies coordinate through EstateCost.isAttacker. Drawing is
 * split: paint draws a shadow, the sprite and a life bar, while paintIfEffect and paintEffect play
 * short hit animations whose counters EnemyAI resets. Each method apart from the constructors
 * first compares a static Integrity field with an IntegrityTable entry and does nothing, or
 * returns null, when they differ.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Enemy extends Personality {
    /**
     * AI levels accepted by setEnemyAILevel and picked in the EnemyAI switch; being final with
     * constant initializers lets them serve as case labels there.
     */
    final int ATTACKER_PRIMARY = 0;
    final int ATTACKER_INTERMEDIATE = 1;
    final int ATTACKER_HIGH = 2;
    /**
     * Approach flags set by the chase code: L_1 when facing way 0 and horizontally in reach, R_1
     * when facing way 1 and in reach, D_U when vertically within 25 px of the hero's feet line; a
     * swing plays once D_U and one horizontal flag are both set, and the swing's end clears them.
     */
    boolean IfAttacker_L_1 = false;
    boolean IfAttacker_R_1 = false;
    boolean IfAttacker_D_U = false;
    Random random;
    boolean drawLife;
    /**
     * Sprite frame indices: AttackerAct is shown while knocked back, DeadthAct once life runs out,
     * and AttackerOtherAct together with the frame just before it marks the frames that hurt the
     * hero on contact.
     */
    byte AttackerAct;
    byte DeadthAct;
    byte AttackerOtherAct;
    /**
     * The walk loops Act from WalkstartFrame up to EnemyWalkFrame; a swing advances Act up to
     * EnemyAttackerFrame and then drops it to 0.
     */
    int EnemyWalkFrame;
    int WalkstartFrame;
    int EnemyAttackerFrame;
    /**
     * True while paintEffect plays the strike animation started when this enemy lands a blow on
     * the hero.
     */
    boolean AttackerEffect;
    int StandFrame;
    /**
     * True while the enemy is knocked back; tempX keeps posX from the moment the knockback began
     * so the slide can stop 10 px from it.
     */
    boolean IfAfoul;
    /**
     * timer counts EnemyAI calls to split active and idle phases against StickTimer; frameTimer
     * divides the call rate down to the animation rate.
     */
    int timer;
    int frameTimer;
    int tempX;
    /**
     * Position in a 0..99 cycle that schedules wander and chase phases at the intermediate and
     * high levels.
     */
    int tempMoveState;
    /**
     * Counts calls between regeneration ticks while a high-level enemy is below half life.
     */
    int EnemyLifeResidue;
    /**
     * The enemy most recently built by either of the first two constructors; getInstance hands it
     * out.
     */
    static Enemy Instance;
    /**
     * Contact between hero and enemy is resolved only when this counter passes 4, so on every
     * fifth call.
     */
    int AttackerTimer;
    int IFAttackerTimer;
    /**
     * Frame counters for paintEffect and paintIfEffect; the frame drawn is the counter shifted
     * right by one, so each frame stays for two paints.
     */
    byte tempAct;
    byte IftempAct;
    /**
     * True while paintIfEffect plays the animation of this enemy being hit.
     */
    boolean IfAttacker;
    Image imageEffect;

    /**
     * Integrity18 guards setEnemyAILevel, EnemyAI, follerMapMove, init and paint; Integrity19
     * guards getInstance, EnemyAttacker, EnemyAfoul and both effect painters.
     */
    public static int Integrity18 = 18296;
    public static int Integrity19 = 50974;

    /**
     * Single-image constructor: starts the enemy at (190, 40) and registers it as Instance.
     */
    public Enemy(Image image) {
        super(image);
        this.posX = 190;
        this.posY = 40;
        Instance = this;
        if(this.random == null) {
            this.random = new Random();
        }
    }

    /**
     * Frame-array constructor: keeps the effect strip that both effect painters draw from and
     * registers the enemy as Instance; position is left as the superclass sets it.
     */
    public Enemy(Image[] image, Image Effect) {
        super(image);
        Instance = this;
        if(this.random == null) {
            this.random = new Random();
        }
        this.imageEffect = Effect;
    }

    /**
     * Gives null when the guard fails; otherwise the registered enemy, which is still null if only
     * the three-argument constructor was used.
     */
    public static Enemy getInstance() {
        if(Integrity19 != IntegrityTable.values[19]) {
            return null;
        } else {
            return Instance;
        }
    }

    /**
     * Levels outside 0..2 are ignored and the current level stays, so the switch default in
     * EnemyAI is reached only with a level set elsewhere.
     */
    public void setEnemyAILevel(int Level) {
        if(Integrity18 != IntegrityTable.values[18]) {
            return;
        } else {
            if(Level >= this.ATTACKER_PRIMARY && Level <= this.ATTACKER_HIGH) {
                this.EnemyAILevel = Level;
                return;
            }

        }
    }

    /**
     * Unlike the other constructors this one does not register Instance and always makes a new
     * Random.
     */
    public Enemy(Image image, int width, int height) {
        super(image, width, height);
        this.random = new Random();
    }

    public void EnemyAI(Hero hero, ScreenCanvas canvas) {
        if(Integrity18 != IntegrityTable.values[18]) {
            return;
        } else {
            // Positions are captured before follerMapMove shifts the enemy, so every chase
            // decision in this call uses the pre-scroll nx and ny while movement changes posX and
            // posY.
            int hx = hero.posX;
            int hy = hero.posY;
            int nx = this.posX;
            int ny = this.posY;
            // Scrolling comes before the death check so dead enemies keep moving with the map.
            this.follerMapMove(canvas);
            if(this.deadth) {
                return;
            } else {
                this.EnemyAfoul();
                // Knockback slides the enemy away from the hero 3 px per call until it is 10 px
                // past tempX; with tempX 100 on the right of the hero, posX goes 103, 106, 109,
                // 112 and the fifth call clears IfAfoul and resets Act to 0.
                if(this.IfAfoul) {
                    if(nx > hx) {
                        if(this.posX < this.tempX + 10) {
                            this.posX += 3;
                        } else {
                            this.IfAfoul = false;
                            this.Act = 0;
                        }
                    } else if(this.posX > this.tempX - 10) {
                        this.posX -= 3;
                    } else {
                        this.IfAfoul = false;
                        this.Act = 0;
                    }

                    // No attack, contact or chase logic runs while knocked back.
                    return;
                } else {
                    if(this.visible && !this.deadth) {
                        // Death fires on the first call with life at or below zero; deadth then
                        // makes later calls return right after the scroll step.
                        if(this.LifeValues <= 0 && this.Act != this.DeadthAct) {
                            this.deadth = true;
                            this.deadTimer = 0;
                            this.Act = this.DeadthAct;
                            // In Stage4 each kill lowers currEnemy; in other stages the fourth
                            // kill (killEnemy above 3) zeroes currEnemy, resets
                            // Hero.currScreenMoveWidth and sets drawJianTou.
                            if(ScreenCanvas.getInstance().stageID == GameMidlet.Stage4) {
                                ++ScreenCanvas.killEnemy;
                                --ScreenCanvas.currEnemy;
                            } else {
                                ++ScreenCanvas.killEnemy;
                                if(ScreenCanvas.killEnemy > 3) {
                                    ScreenCanvas.currEnemy = 0;
                                    Hero.currScreenMoveWidth = 0;
                                    ScreenCanvas.drawJianTou = true;
                                }
                            }

                            // Each kill raises every unlocked force slot below 100 by one and
                            // unlocks the next slot when the last one is full; the loop bound is
                            // re-read, so with NumberHeroForce 0, slot 0 at 100 and slot 1 at 0,
                            // index 0 unlocks slot 1 and index 1 raises it to 1 in the same call.
                            if(hero.HeroInternalForce[2] != 100) {
                                for(int i = 0; i <= hero.NumberHeroForce; ++i) {
                                    if(hero.HeroInternalForce[i] < 100) {
                                        ++hero.HeroInternalForce[i];
                                    } else if(i == hero.NumberHeroForce && hero.NumberHeroForce != 2) {
                                        ++hero.NumberHeroForce;
                                    }
                                }
                            }

                            return;
                        }

                        // Any hero effect whose 30 by 30 box strictly contains this enemy's getX
                        // and getY costs 10 life and starts knockback; overlapping boxes each take
                        // their 10.
                        for(int i = 0; i < Hero.effectX.length; ++i) {
                            if(this.getX() > Hero.effectX[i] && this.getX() < Hero.effectX[i] + 30 && this.getY() > Hero.effectY[i] && this.getY() < Hero.effectY[i] + 30) {
                                this.IfAfoul = true;
                                this.Act = this.AttackerAct;
                                this.tempX = this.posX;
                                this.LifeValues -= 10;
                            }
                        }

                        // Contact is checked on every fifth call, which also limits how often the
                        // hero can take damage from this enemy.
                        ++this.AttackerTimer;
                        if(this.AttackerTimer > 4) {
                            this.AttackerTimer = 0;
                            // Contact only counts inside a vertical band: with hero.posY 100 and
                            // height 60, enemy posY must lie from 90 to 140, otherwise the call
                            // ends here.
                            if(this.collideWith(hero) && !hero.Tall) {
                                if(this.posY < hero.posY - 10 || this.posY > hero.posY + hero.getHeight() - 20) {
                                    return;
                                }

                                // A linked fist pushes the enemy 20 px along the hero's facing and
                                // 10 px vertically away from the hero, then deals Offense minus
                                // DefenseForce plus 4.
                                if(EstateCost.linkFist) {
                                    this.tempX = this.posX;
                                    if(hero.way == 0) {
                                        this.posX += 20;
                                    } else {
                                        this.posX -= 20;
                                    }

                                    if(this.getY() > hero.getY()) {
                                        this.posY += 10;
                                    } else {
                                        this.posY -= 10;
                                    }

                                    this.Act = this.AttackerAct;
                                    this.IftempAct = 0;
                                    this.IfAttacker = true;
                                    this.LifeValues -= hero.Offense - this.DefenseForce + 4;
                                    if(!GameMeun.playAttack.isPlay() && GameMeun.isplay) {
                                        GameMeun.playAttack.play();
                                    }

                                    this.IfAfoul = true;
                                }

                                // Jump and running attacks deal the same plus-4 damage and restart
                                // the hero's attack animation counters; a jump attack also starts
                                // the hero's jumping effect.
                                if(EstateCost.HeroJumpAttack || EstateCost.HeroRunningAttack) {
                                    this.tempX = this.posX;
                                    this.Act = this.AttackerAct;
                                    this.IftempAct = 0;
                                    this.IfAttacker = true;
                                    if(!hero.RunningAttack) {
                                        hero.tempAct3 = 0;
                                        hero.tempAct4 = 0;
                                        hero.RunningAttack = true;
                                    }

                                    if(EstateCost.HeroJumpAttack) {
                                        hero.JumpingEffect = true;
                                        hero.tempAct2 = 0;
                                        hero.tempAct = 0;
                                    }

                                    this.LifeValues -= hero.Offense - this.DefenseForce + 4;
                                    if(!GameMeun.playAttack.isPlay() && GameMeun.isplay) {
                                        GameMeun.playAttack.play();
                                    }

                                    this.IfAfoul = true;
                                }

                                // Set on any contact inside the band and cleared when not
                                // colliding; the band's early return leaves it as it was.
                                hero.isConcatenationAttacker = true;
                                // Hero actions 14 and 15 deal plus-2 damage here and also match
                                // the 12..15 range below, so the blows stack: with Offense 12 and
                                // DefenseForce 5 a facing Act 14 costs 9 plus 9, 18 life.
                                if(hero.Act == 15 || hero.Act == 14) {
                                    this.tempX = this.posX;
                                    this.Act = this.AttackerAct;
                                    this.IftempAct = 0;
                                    hero.initiativeAttack = true;
                                    hero.tempAct = 0;
                                    if(!hero.RunningAttack) {
                                        hero.tempAct3 = 0;
                                        hero.tempAct4 = 0;
                                        hero.RunningAttack = true;
                                    }

                                    hero.tempAct1 = 0;
                                    this.IfAttacker = true;
                                    this.LifeValues -= hero.Offense - this.DefenseForce + 2;
                                    if(!GameMeun.playAttack.isPlay() && GameMeun.isplay) {
                                        GameMeun.playAttack.play();
                                    }

                                    this.IfAfoul = true;
                                }

                                // Hero actions 5..10 deal base damage and 12..15 deal plus 2, but
                                // only when facing the enemy: way 1 needs the hero at or right of
                                // the enemy, way 0 at or left; action 11 never hits.
                                if(hero.Act > 4 && hero.Act < 16) {
                                    if(hero.way == 1 && hero.posX >= this.posX) {
                                        if(hero.Act > 4 && hero.Act < 11 || hero.Act > 11 && hero.Act < 16) {
                                            this.tempX = this.posX;
                                            this.IftempAct = 0;
                                            this.IfAttacker = true;
                                            hero.initiativeAttack = true;
                                            hero.tempAct1 = 0;
                                            hero.tempAct = 0;
                                            if(!hero.RunningAttack) {
                                                hero.tempAct3 = 0;
                                                hero.tempAct4 = 0;
                                                hero.RunningAttack = true;
                                            }

                                            this.Act = this.AttackerAct;
                                            if(hero.Act > 4 && hero.Act < 11) {
                                                this.LifeValues -= hero.Offense - this.DefenseForce;
                                            } else if(hero.Act > 11 && hero.Act < 16) {
                                                this.LifeValues -= hero.Offense - this.DefenseForce + 2;
                                            }

                                            if(!GameMeun.playAttack.isPlay() && GameMeun.isplay) {
                                                GameMeun.playAttack.play();
                                            }

                                            this.IfAfoul = true;
                                        }
                                    } else {
                                        if(hero.way == 0 && hero.posX <= this.posX && (hero.Act > 4 && hero.Act < 11 || hero.Act > 11 && hero.Act < 16)) {
                                            this.tempX = this.posX;
                                            this.Act = this.AttackerAct;
                                            this.IftempAct = 0;
                                            hero.initiativeAttack = true;
                                            hero.tempAct1 = 0;
                                            hero.tempAct = 0;
                                            if(!hero.RunningAttack) {
                                                hero.tempAct3 = 0;
                                                hero.tempAct4 = 0;
                                                hero.RunningAttack = true;
                                            }

                                            this.IfAttacker = true;
                                            this.IfAfoul = true;
                                            if(hero.Act > 4 && hero.Act < 11) {
                                                this.LifeValues -= hero.Offense - this.DefenseForce;
                                            } else if(hero.Act > 11 && hero.Act < 16) {
                                                this.LifeValues -= hero.Offense - this.DefenseForce + 2;
                                            }

                                            if(!GameMeun.playAttack.isPlay() && GameMeun.isplay) {
                                                GameMeun.playAttack.play();
                                            }
                                        }
                                    }
                                } else if(this.Act == this.AttackerOtherAct || this.Act == this.AttackerOtherAct - 1) {
                                    // While on its attack frames this enemy drains the hero on
                                    // each contact check, even when EstateCost.isAttacker is
                                    // already set; only an enemy hitting while the flag is clear
                                    // puts the hero into action 16 and starts its own strike
                                    // effect.
                                    hero.LifeValues -= this.Offense - hero.DefenseForce;
                                    if(!EstateCost.isAttacker) {
                                        this.AttackerTimer = 0;
                                        EstateCost.isAttacker = true;
                                        hero.Act = 16;
                                        this.tempAct = 0;
                                        this.AttackerEffect = true;
                                        this.Act = 0;
                                        hero.temp = hero.posX;
                                    }
                                }
                            } else {
                                // No collision this check, so the hero's combo flag is dropped.
                                hero.isConcatenationAttacker = false;
                            }
                        }
                    }

                    // The enemy acts for the first StickTimer calls of each cycle; IfAfoul can be
                    // true here only from a hit earlier in this call, since knockback returned
                    // above, and such a hit keeps it in the active branch.
                    ++this.timer;
                    if(this.timer <= this.StickTimer || this.IfAfoul) {
                        // While any enemy's strike on the hero is running, the shared flag halts
                        // movement for every enemy that reaches this line.
                        if(EstateCost.isAttacker) {
                            return;
                        }

                        switch(this.EnemyAILevel) {
                        case ATTACKER_PRIMARY:
                            // Chase logic is skipped when this call's hits started knockback; the
                            // enemy then only reaches the off-screen test after the switch.
                            if(!this.IfAfoul) {
                                ++this.frameTimer;
                                // A swing advances one frame every second call and returns early,
                                // so the enemy neither walks nor turns until the swing ends.
                                if(this.IfAttacker_D_U && this.IfAttacker_L_1) {
                                    if(this.frameTimer > 1) {
                                        this.frameTimer = 0;
                                        if(this.Act != this.EnemyAttackerFrame) {
                                            ++this.Act;
                                        } else {
                                            this.IfAttacker_L_1 = false;
                                            this.IfAttacker_D_U = false;
                                            this.Act = 0;
                                        }
                                    }

                                    return;
                                }

                                if(this.IfAttacker_R_1 && this.IfAttacker_D_U) {
                                    if(this.frameTimer > 1) {
                                        this.frameTimer = 0;
                                        if(this.Act != this.EnemyAttackerFrame) {
                                            ++this.Act;
                                        } else {
                                            this.IfAttacker_R_1 = false;
                                            this.IfAttacker_D_U = false;
                                            this.Act = 0;
                                        }
                                    }

                                    return;
                                }

                                // At this level the walk cycle advances one frame every third
                                // call.
                                if(this.frameTimer > 2) {
                                    this.frameTimer = 0;
                                    if(this.Act != this.EnemyWalkFrame) {
                                        ++this.Act;
                                    } else {
                                        this.Act = this.WalkstartFrame;
                                    }
                                }

                                // Equal x keeps the previous facing.
                                if(nx > hx) {
                                    this.setPersonalityWay(1);
                                } else if(nx < hx) {
                                    this.setPersonalityWay(0);
                                }

                                // Approach stops near the hero: with hx 100 and width 30, a way 0
                                // enemy walks right while nx is below 80, then raises L_1; way 1
                                // walks left while nx exceeds hx plus width minus 20.
                                if(this.way == 0) {
                                    if(nx + this.getWidth() < hx + 10) {
                                        this.posX += this.MoveSpeed;
                                    } else {
                                        this.IfAttacker_L_1 = true;
                                    }
                                } else if(this.way == 1) {
                                    if(nx > hx + this.getWidth() - 20) {
                                        this.posX -= this.MoveSpeed;
                                    } else {
                                        this.IfAttacker_R_1 = true;
                                    }
                                }

                                // Target y lines the enemy's feet up with the hero's: hy plus the
                                // hero frame height minus the enemy frame height; below it the
                                // enemy climbs, no higher than MoveBound, and within 25 px above
                                // it D_U is set.
                                if(ny > hy + (Hero.imageH[hero.Act].getHeight() - Enemy.imageH[this.Act].getHeight())) {
                                    if(this.posY > ScreenCanvas.hero.MoveBound) {
                                        this.posY -= this.MoveSpeed;
                                    }
                                } else if(ny > hy + (Hero.imageH[hero.Act].getHeight() - Enemy.imageH[this.Act].getHeight()) - 25) {
                                    this.IfAttacker_D_U = true;
                                }

                                // Above the target the enemy descends, keeping its bottom above
                                // MoveDown; the break leaves the switch but still reaches the
                                // off-screen test.
                                if(ny < hy + (Hero.imageH[hero.Act].getHeight() - Enemy.imageH[this.Act].getHeight())) {
                                    if(this.posY < ScreenCanvas.hero.MoveDown - this.getHeight()) {
                                        this.posY += this.MoveSpeed;
                                    }

                                    break;
                                }

                                // Reached only at or below the target, so 0..24 px below it also
                                // counts as aligned; with target 80, ny 90 climbs and sets D_U.
                                if(ny < hy + (Hero.imageH[hero.Act].getHeight() - Enemy.imageH[this.Act].getHeight()) + 25) {
                                    this.IfAttacker_D_U = true;
                                }
                            }

                            break;
                        // Intermediate level: the walk advances every second call, and a fixed
                        // cycle mixes wandering with chasing.
                        case ATTACKER_INTERMEDIATE:
                            if(!this.IfAfoul) {
                                if(this.IfAttacker_D_U && this.IfAttacker_L_1) {
                                    ++this.frameTimer;
                                    if(this.frameTimer > 1) {
                                        this.frameTimer = 0;
                                        if(this.Act != this.EnemyAttackerFrame) {
                                            ++this.Act;
                                        } else {
                                            this.IfAttacker_L_1 = false;
                                            this.IfAttacker_D_U = false;
                                            this.Act = 0;
                                        }
                                    }

                                    return;
                                }

                                if(this.IfAttacker_R_1 && this.IfAttacker_D_U) {
                                    ++this.frameTimer;
                                    if(this.frameTimer > 1) {
                                        this.frameTimer = 0;
                                        if(this.Act != this.EnemyAttackerFrame) {
                                            ++this.Act;
                                        } else {
                                            this.IfAttacker_R_1 = false;
                                            this.IfAttacker_D_U = false;
                                            this.Act = 0;
                                        }
                                    }

                                    return;
                                }

                                ++this.frameTimer;
                                if(this.frameTimer > 1) {
                                    this.frameTimer = 0;
                                    if(this.Act != this.EnemyWalkFrame) {
                                        ++this.Act;
                                    } else {
                                        this.Act = this.WalkstartFrame;
                                    }
                                }

                                // Of each 100 calls, 0..29 drift left and up, 30..59 drift right
                                // and down, and 60..99 chase as at the primary level.
                                this.tempMoveState = (this.tempMoveState + 1) % 100;
                                if(this.tempMoveState < 30) {
                                    this.posX -= this.MoveSpeed;
                                    if(this.posY > 60) {
                                        // Vertical drift is half speed by integer division, so
                                        // MoveSpeed 3 moves 1 px and MoveSpeed 1 moves none.
                                        this.posY -= this.MoveSpeed / 2;
                                    }

                                    this.setPersonalityWay(1);
                                    break;
                                } else if(this.tempMoveState < 60) {
                                    this.posX += this.MoveSpeed;
                                    // Downward drift stops once the current frame's bottom would
                                    // reach the screen bottom.
                                    if(this.posY < ScreenCanvas.ScreenHeight - Enemy.imageH[this.Act].getHeight()) {
                                        this.posY += this.MoveSpeed / 2;
                                    }

                                    this.setPersonalityWay(0);
                                    break;
                                } else {
                                    if(nx > hx) {
                                        this.setPersonalityWay(1);
                                    } else if(nx < hx) {
                                        this.setPersonalityWay(0);
                                    }

                                    if(this.way == 0) {
                                        if(nx + this.getWidth() < hx + 10) {
                                            this.posX += this.MoveSpeed;
                                        } else {
                                            this.IfAttacker_L_1 = true;
                                        }
                                    } else if(this.way == 1) {
                                        if(nx > hx + this.getWidth() - 20) {
                                            this.posX -= this.MoveSpeed;
                                        } else {
                                            this.IfAttacker_R_1 = true;
                                        }
                                    }

                                    if(ny > hy + (Hero.imageH[hero.Act].getHeight() - Enemy.imageH[this.Act].getHeight())) {
                                        if(this.posY > ScreenCanvas.hero.MoveBound) {
                                            this.posY -= this.MoveSpeed;
                                        }
                                    } else if(ny > hy + (Hero.imageH[hero.Act].getHeight() - Enemy.imageH[this.Act].getHeight()) - 25) {
                                        this.IfAttacker_D_U = true;
                                    }

                                    if(ny < hy + (Hero.imageH[hero.Act].getHeight() - Enemy.imageH[this.Act].getHeight())) {
                                        if(this.posY < ScreenCanvas.hero.MoveDown - this.getHeight()) {
                                            this.posY += this.MoveSpeed;
                                        }

                                        break;
                                    }

                                    if(ny < hy + (Hero.imageH[hero.Act].getHeight() - Enemy.imageH[this.Act].getHeight()) + 25) {
                                        this.IfAttacker_D_U = true;
                                    }

                                    break;
                                }
                            }

                            break;
                        // High level: chases while life is at least half of LifeCasing and
                        // retreats to regenerate below that.
                        case ATTACKER_HIGH:
                            if(!this.IfAfoul) {
                                if(this.IfAttacker_D_U && this.IfAttacker_L_1) {
                                    ++this.frameTimer;
                                    if(this.frameTimer > 1) {
                                        this.frameTimer = 0;
                                        if(this.Act != this.EnemyAttackerFrame) {
                                            ++this.Act;
                                        } else {
                                            this.IfAttacker_L_1 = false;
                                            this.IfAttacker_D_U = false;
                                            this.Act = 0;
                                        }
                                    }

                                    return;
                                }

                                if(this.IfAttacker_R_1 && this.IfAttacker_D_U) {
                                    ++this.frameTimer;
                                    if(this.frameTimer > 1) {
                                        this.frameTimer = 0;
                                        if(this.Act != this.EnemyAttackerFrame) {
                                            ++this.Act;
                                        } else {
                                            this.IfAttacker_R_1 = false;
                                            this.IfAttacker_D_U = false;
                                            this.Act = 0;
                                        }
                                    }

                                    return;
                                }

                                ++this.frameTimer;
                                if(this.frameTimer > 1) {
                                    this.frameTimer = 0;
                                    if(this.Act != this.EnemyWalkFrame) {
                                        ++this.Act;
                                    } else {
                                        this.Act = this.WalkstartFrame;
                                    }
                                }

                                // Below half life the enemy wanders and regains life; with
                                // LifeCasing 40 this starts under 20 and chasing resumes once
                                // regeneration reaches 20.
                                if(this.LifeValues < this.LifeCasing / 2) {
                                    this.tempMoveState = (this.tempMoveState + 1) % 100;
                                    // Regeneration adds 2 life on every 21st call in this mode;
                                    // the cap check always passes here because life is below half.
                                    ++this.EnemyLifeResidue;
                                    if(this.EnemyLifeResidue > 20) {
                                        this.EnemyLifeResidue = 0;
                                        if(this.LifeValues < this.LifeCasing) {
                                            this.LifeValues += 2;
                                        }
                                    }

                                    // In calls 0..39 it drifts left, 40..79 right, and 80..99 it
                                    // stays in place while the walk animation runs.
                                    if(this.tempMoveState < 40) {
                                        this.posX -= this.MoveSpeed;
                                        if(this.posY > 60) {
                                            this.posY -= this.MoveSpeed / 2;
                                        }

                                        this.setPersonalityWay(1);
                                    } else if(this.tempMoveState < 80) {
                                        this.posX += this.MoveSpeed;
                                        if(this.posY < ScreenCanvas.ScreenHeight - Enemy.imageH[this.Act].getHeight()) {
                                            this.posY += this.MoveSpeed / 2;
                                        }

                                        this.setPersonalityWay(0);
                                    }
                                } else {
                                    if(nx > hx) {
                                        this.setPersonalityWay(1);
                                    } else if(nx < hx) {
                                        this.setPersonalityWay(0);
                                    }

                                    if(this.way == 0) {
                                        if(nx + this.getWidth() < hx + 10) {
                                            this.posX += this.MoveSpeed;
                                        } else {
                                            this.IfAttacker_L_1 = true;
                                        }
                                    } else if(this.way == 1) {
                                        if(nx > hx + this.getWidth() - 20) {
                                            this.posX -= this.MoveSpeed;
                                        } else {
                                            this.IfAttacker_R_1 = true;
                                        }
                                    }

                                    if(ny > hy + (Hero.imageH[hero.Act].getHeight() - Enemy.imageH[this.Act].getHeight())) {
                                        if(this.posY > ScreenCanvas.hero.MoveBound) {
                                            this.posY -= this.MoveSpeed;
                                        }
                                    } else if(ny > hy + (Hero.imageH[hero.Act].getHeight() - Enemy.imageH[this.Act].getHeight()) - 25) {
                                        this.IfAttacker_D_U = true;
                                    }

                                    if(ny < hy + (Hero.imageH[hero.Act].getHeight() - Enemy.imageH[this.Act].getHeight())) {
                                        if(this.posY < ScreenCanvas.hero.MoveDown - this.getHeight()) {
                                            this.posY += this.MoveSpeed;
                                        }

                                        break;
                                    }

                                    if(ny < hy + (Hero.imageH[hero.Act].getHeight() - Enemy.imageH[this.Act].getHeight()) + 25) {
                                        this.IfAttacker_D_U = true;
                                    }

                                    break;
                                }
                            }

                            break;
                        // Unknown levels do no movement and only respawn an enemy that has left
                        // the screen.
                        default:
                            if(this.posX < -100 || this.posX > ScreenCanvas.ScreenWidth + 100) {
                                this.init();
                                return;
                            }

                            return;
                        }

                        // An enemy more than 100 px beyond either screen edge is respawned off the
                        // right edge by init.
                        if(this.posX < -100 || this.posX > ScreenCanvas.ScreenWidth + 100) {
                            this.init();
                            return;
                        }
                    } else {
                        // Idle phase: timer restarts once it passes StickTimer plus 30, so with
                        // StickTimer 50 calls 51 through 81 idle and call 82 acts again.
                        if(this.timer > this.StickTimer + 30) {
                            this.timer = 0;
                        }

                        ++this.frameTimer;
                        // Idle animation toggles Act between frames 0 and 1 every fourth call.
                        if(this.frameTimer > 3) {
                            this.frameTimer = 0;
                            if(this.Act < 1) {
                                ++this.Act;
                            } else {
                                this.Act = 0;
                            }
                        }

                        return;
                    }
                }
            }
        }
    }

    /**
     * Keeps the enemy fixed to the map by applying the canvas's per-frame scroll in each
     * direction: left and up scroll subtract, right and down add, and only positive amounts apply.
     */
    public void follerMapMove(ScreenCanvas canvas) {
        if(Integrity18 != IntegrityTable.values[18]) {
            return;
        } else {
            if(canvas.mapMoveLeft > 0) {
                this.posX -= canvas.mapMoveLeft;
            }

            if(canvas.mapMoveDown > 0) {
                this.posY += canvas.mapMoveDown;
            }

            if(canvas.mapMoveRight > 0) {
                this.posX += canvas.mapMoveRight;
            }

            if(canvas.mapMoveup > 0) {
                this.posY -= canvas.mapMoveup;
            }

        }
    }

    public void EnemyAttacker() {
        if(Integrity19 != IntegrityTable.values[19]) {
            return;
        }
    }

    /**
     * Picks random spots until one lies at least 50 px past the right edge and no lower than
     * MoveDown; x spans 0 up to twice ScreenWidth and y starts at 60, so with ScreenWidth 176 x
     * lands from 226 to 351, and a spot exists only when ScreenWidth exceeds 50 and MoveDown is at
     * least 60.
     */
    public void init() {
        if(Integrity18 != IntegrityTable.values[18]) {
            return;
        } else {
            do {
                this.posX = Math.abs(this.random.nextInt() % (ScreenCanvas.ScreenWidth * 2));
                this.posY = 60 + Math.abs(this.random.nextInt() % (ScreenCanvas.ScreenHeight * 2));
            } while(this.posX < ScreenCanvas.ScreenWidth + 50 || this.posY > ScreenCanvas.hero.MoveDown);

        }
    }

    public void EnemyAfoul() {
        if(Integrity19 != IntegrityTable.values[19]) {
            return;
        }
    }

    /**
     * Plays the hit-taken strip once IfAttacker is set: IftempAct runs from 0 and the animation
     * ends when it reaches 6, so cells 0, 1, 1, 2, 2 are drawn over five paints, lifted by the
     * same MoveY offset as the sprite.
     */
    public void paintIfEffect(Graphics g) {
        if(Integrity19 != IntegrityTable.values[19]) {
            return;
        } else {
            if(this.IfAttacker) {
                if(this.IftempAct >> 1 != 3) {
                    ++this.IftempAct;
                }

                if(this.IftempAct >> 1 == 3) {
                    this.IfAttacker = false;
                    return;
                }

                tool.PaintAImage(g, this.imageEffect, this.posX, this.posY + GameAttribute.MoveY[this.Act + this.MoveOffset], 32, 48, this.IftempAct >> 1);
            }

        }
    }

    /**
     * Plays the strike strip with the same counting as paintIfEffect, using tempAct and
     * AttackerEffect, which EnemyAI sets when this enemy hits the hero.
     */
    public void paintEffect(Graphics g) {
        if(Integrity19 != IntegrityTable.values[19]) {
            return;
        } else {
            if(this.AttackerEffect) {
                if(this.tempAct >> 1 != 3) {
                    ++this.tempAct;
                }

                if(this.tempAct >> 1 == 3) {
                    this.AttackerEffect = false;
                    return;
                }

                // The strike is placed in front of the enemy: left of posX when way is 1, past its
                // right side minus 15 px otherwise.
                if(1 == this.way) {
                    tool.PaintAImage(g, this.imageEffect, this.posX - this.imageEffect.getWidth() / 3 + 10, this.posY, 32, 48, this.tempAct >> 1);
                } else {
                    tool.PaintAImage(g, this.imageEffect, this.posX + this.getWidth() - 15, this.posY, 32, 48, this.tempAct >> 1);
                }
            }

        }
    }

    /**
     * Draws the shadow, the sprite through the superclass, and a life bar when drawLife is set and
     * life is above zero.
     */
    public void paint(Graphics g) {
        if(Integrity18 != IntegrityTable.values[18]) {
            return;
        } else {
            if(this.visible) {
                // A black ellipse 10 px tall at the sprite's feet, shifted with the frame's MoveY
                // offset and clipped to its own bounds.
                g.setColor(0);
                g.setClip(this.posX, this.posY + (this.getHeight() - 7) + GameAttribute.MoveY[this.MoveOffset + this.Act], this.getWidth() - 5, 10);
                g.fillArc(this.posX, this.posY + (this.getHeight() - 7) + GameAttribute.MoveY[this.MoveOffset + this.Act], this.getWidth() - 5, 10, 0, 360);
            }

            super.paint(g);
            // The bar is one pixel per life point: red fill LifeValues wide inside a white outline
            // LifeCasing wide, 7 px above the sprite and centred on the current frame, so a 40 px
            // frame with LifeCasing 30 starts it 5 px in.
            if(this.drawLife && this.LifeValues > 0) {
                g.setColor(0xff0000);
                g.fillRect(this.posX + (imageH[this.Act].getWidth() - this.LifeCasing) / 2, this.posY - 7, this.LifeValues, 5);
                g.setColor(0xffffff);
                g.drawRect(this.posX + (imageH[this.Act].getWidth() - this.LifeCasing) / 2, this.posY - 7, this.LifeCasing, 5);
            }

        }
    }
}
