package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Main gameplay screen.
 * Manages the battle loop, including player input, enemy spawning, and projectile updates.
 */
public class BattleScene extends Screen {
    /** Enemy and missile lists for all lanes. */
    private static GameData lanes;
    private static CodeEntry player;
    private static Random random;
    /**
     * Level given to enemies spawned in the next wave.
     */
    private static int creepLevel;
    private static int spawnRoll;
    /** Last enemy referenced in loops. */
    private static Enemy currentCreep;
    /** Last missile referenced in loops. */
    private static MovingSprite currentMissile;
    // Tiles for each of the four lanes.
    private static Tile towerOne;
    private static Tile towerTwo;
    private static Tile towerThree;
    private static Tile towerFour;
    // Tower slots for each of the four lanes.
    private static Tower slotOne;
    private static Tower slotTwo;
    private static Tower slotThree;
    private static Tower slotFour;
    /**
     * Firing column, 1 to 4; also sets the lane y of the cursor and of new missiles.
     */
    private static int selectedColumn = 1;
    /**
     * Menu row, 1 to 3: row 1 or 2 places a tower, row 3 removes one.
     */
    private static int selectedRow = 1;

    /** Input state: 1 firing, 2 row chosen, 3 placing a tower, 4 removing a tower. */
    private static int phase;
    /**
     * Tower slot chosen during placement or removal, 1 to 4.
     */
    private static int selectedSlot = 1;
    /** Shots available (at most 4). */
    private static int ammo;
    private int frameCounter;

    /**
     * Creates a new BattleScene.
     *
     * @param canvas the canvas managing this scene.
     */
    public BattleScene(GamePlay.GameCanvas canvas) {
        super(canvas);
    }

    /**
     * Initializes the battle state for a new game.
     * Sets up player, enemies, towers, and UI elements.
     */
    public final void initLevel() {
        // Cursor selections are static and keep their values across levels.
        ammo = 4;
        phase = 1;
        frameCounter = 2;

        player = new CodeEntry(canvas);
        lanes = new GameData();
        random = new Random();

        currentCreep = new Enemy(canvas, 0, creepLevel, creepLevel, spawnRoll, creepLevel);

        // One tile per lane.
        towerOne = new Tile(canvas, 1, 38, 0);
        towerTwo = new Tile(canvas, 2, 38, 0);
        towerThree = new Tile(canvas, 3, 38, 0);
        towerFour = new Tile(canvas, 4, 38, 0);

        // Prepare four tower slots.
        slotOne = new Tower(canvas, 1, 33, 3, 0);
        slotTwo = new Tower(canvas, 2, 33, 3, 0);
        slotThree = new Tower(canvas, 3, 33, 3, 0);
        slotFour = new Tower(canvas, 4, 33, 3, 0);

        // Health starts at the 106 cap. Money starts at 30, below the 50 a row 1 tower costs.
        player.setLevel(1);
        player.setHealth(106);
        player.setMoney(30);
    }

    /**
     * Begins the battle by initializing the level and clearing enemies/missiles.
     */
    public final void startLevel() {
        initLevel();
        // Empties every list in the GameData just created by initLevel.
        lanes.clearAll();
    }

    /**
     * Called when this scene becomes active. Loads the battle's images.
     */
    public final void onShow() {
        canvas.getResourceLoader().loadImages(ResourceLoader.battleSet);
    }

    /**
     * Called when leaving this scene. Releases the battle's images.
     */
    public final void onHide() {
        canvas.getResourceLoader().releaseImages(ResourceLoader.battleSet);
    }

    /**
     * Handles player input for battle phase.
     * Supports moving the cursor, selecting towers, and launching shots.
     *
     * @param key       key code from Canvas.
     * @param eventType event type; only 2 is handled.
     */
    public final void onKey(int key, int eventType) {
        // Each action below accepts several key codes.
        if (eventType == 2) {
            switch (key) {
                case -7:
                    canvas.setScreen(new HelpScreen(canvas));
                    return;

                case -6:
                    // Spend 20 to restore full health, then raise the selected tile's level
                    if (player.getMoney() >= 20) {
                        player.setHealth(106);
                        player.setMoney(player.getMoney() - 20);
                    } else return;
                    // Tile level is capped at 3. Each raise adds 15 to the timer, which is passed
                    // to every later player missile fired in that column.
                    switch (selectedColumn) {
                        case 1:
                            if (towerOne.getLevel() < 3) {
                                towerOne.setLevel(towerOne.getLevel() + 1);
                                towerOne.setTimer(towerOne.getTimer() + 15);
                            }
                            break;
                        case 2:
                            if (towerTwo.getLevel() < 3) {
                                towerTwo.setLevel(towerTwo.getLevel() + 1);
                                towerTwo.setTimer(towerTwo.getTimer() + 15);
                            }
                            break;
                        case 3:
                            if (towerThree.getLevel() < 3) {
                                towerThree.setLevel(towerThree.getLevel() + 1);
                                towerThree.setTimer(towerThree.getTimer() + 15);
                            }
                            break;
                        case 4:
                            if (towerFour.getLevel() < 3) {
                                towerFour.setLevel(towerFour.getLevel() + 1);
                                towerFour.setTimer(towerFour.getTimer() + 15);
                            }
                            break;
                    }
                    return;

                case -5:
                case 53:
                case 71:
                case 103:
                    // Confirm the chosen row
                    if (phase == 2) {
                        if (selectedRow == 1) {
                            if (player.getMoney() >= 50) {
                                phase = 3;
                            } else {
                                phase = 1;
                            }
                        }
                        else if (selectedRow == 2) {
                            if (player.getMoney() >= 100) {
                                phase = 3;
                            } else {
                                phase = 1;
                            }
                        } else if (selectedRow == 3) {
                            phase = 4;
                        } else {
                            phase = 1;
                        }
                        return;
                    }

                    if (phase == 1) {
                        // Each shot costs one ammo, and nothing fires at 0. Missiles start at x
                        // 275, at y = column * 40 - 20, so column 1 gives 20 and column 4 gives
                        // 140.
                        if (ammo > 0) {
                            switch (selectedColumn) {
                                case 1:
                                    lanes.getTertiaryList(1)
                                            .addElement(new MovingSprite(canvas, 275, (selectedColumn * 40) - 20, 39, towerOne.getTimer(), 1, 1));
                                    System.out.println(lanes.getTertiaryList(1).size());
                                    ammo--;
                                    break;
                                case 2:
                                    lanes.getTertiaryList(2)
                                            .addElement(new MovingSprite(canvas, 275, (selectedColumn * 40) - 20, 39, towerTwo.getTimer(), 2, 1));
                                    ammo--;
                                    break;
                                case 3:
                                    lanes.getTertiaryList(3)
                                            .addElement(new MovingSprite(canvas, 275, (selectedColumn * 40) - 20, 39, towerThree.getTimer(), 3, 1));
                                    ammo--;
                                    break;
                                case 4:
                                    lanes.getTertiaryList(4)
                                            .addElement(new MovingSprite(canvas, 275, (selectedColumn * 40) - 20, 39, towerFour.getTimer(), 4, 1));
                                    ammo--;
                                    break;
                            }
                        }
                        return;
                    }
                    // Confirm the chosen tower action (place or remove)
                    if (phase == 3 || phase == 4) {
                        // A slot whose getColumn equals its own number is treated as occupied. In
                        // phase 4 it is removed for a refund of 20; in phase 3 nothing happens.
                        // Phase 4 is only entered from row 3, and row keys leave it, so in phase 4
                        // the placement branch never matches a row.
                        switch (selectedSlot) {
                            case 1:
                                if (slotOne.getColumn() == 1) {
                                    if (phase == 4) {
                                        slotOne.retreat(10);
                                        player.setMoney(player.getMoney() + 20);
                                    }
                                } else {
                                    if (selectedRow == 1) {
                                        slotOne.configure(1, 1);
                                        player.setMoney(player.getMoney() - 50);
                                    } else if (selectedRow == 2) {
                                        slotOne.configure(1, 2);
                                        player.setMoney(player.getMoney() - 100);
                                    }
                                }
                                break;
                            case 2:
                                if (slotTwo.getColumn() == 2) {
                                    if (phase == 4) {
                                        slotTwo.retreat(10);
                                        player.setMoney(player.getMoney() + 20);
                                    }
                                } else {
                                    if (selectedRow == 1) {
                                        slotTwo.configure(2, 1);
                                        player.setMoney(player.getMoney() - 50);
                                    } else if (selectedRow == 2) {
                                        slotTwo.configure(2, 2);
                                        player.setMoney(player.getMoney() - 100);
                                    }
                                }
                                break;
                            case 3:
                                if (slotThree.getColumn() == 3) {
                                    if (phase == 4) {
                                        slotThree.retreat(10);
                                        player.setMoney(player.getMoney() + 20);
                                    }
                                } else {
                                    if (selectedRow == 1) {
                                        slotThree.configure(3, 1);
                                        player.setMoney(player.getMoney() - 50);
                                    } else if (selectedRow == 2) {
                                        slotThree.configure(3, 2);
                                        player.setMoney(player.getMoney() - 100);
                                    }
                                }
                                break;
                            case 4:
                                if (slotFour.getColumn() == 4) {
                                    if (phase == 4) {
                                        slotFour.retreat(10);
                                        player.setMoney(player.getMoney() + 20);
                                    }
                                } else {
                                    if (selectedRow == 1) {
                                        slotFour.configure(4, 1);
                                        player.setMoney(player.getMoney() - 50);
                                    } else if (selectedRow == 2) {
                                        slotFour.configure(4, 2);
                                        player.setMoney(player.getMoney() - 100);
                                    }
                                }
                                break;
                        }
                        // Any confirm in placement or removal returns to firing, even when nothing
                        // changed.
                        phase = 1;
                        return;
                    }
                    break;

                case -4:
                case 54:
                case 72:
                case 104:
                    // Move down through the rows
                    phase = 2;
                    selectedRow++;
                    if (selectedRow == 4) {
                        selectedRow = 1;
                    }
                    break;

                case -3:
                case 52:
                case 70:
                case 102:
                    // Move up through the rows
                    phase = 2;
                    selectedRow--;
                    if (selectedRow == 0) {
                        selectedRow = 3;
                    }
                    break;

                case -2:
                case 56:
                case 66:
                case 98:
                    // Increment selectedSlot or selectedColumn
                    if (phase == 3 || phase == 4) {
                        selectedSlot++;
                        if (selectedSlot == 5) {
                            selectedSlot = 1;
                        }
                    } else {
                        selectedColumn++;
                        if (selectedColumn == 5) {
                            selectedColumn = 1;
                        }
                    }
                    break;

                case -1:
                case 50:
                case 84:
                case 116:
                    // Decrement selectedSlot or selectedColumn
                    if (phase == 3 || phase == 4) {
                        selectedSlot--;
                        if (selectedSlot == 0) {
                            selectedSlot = 4;
                        }
                    } else {
                        selectedColumn--;
                        if (selectedColumn == 0) {
                            selectedColumn = 4;
                        }
                    }
                    break;

            }
        }
    }
    /**
     * Updates game logic each tick: moves missiles, enemies, and handles spawns.
     */
    public final void update() {
        // -- Cleanup missiles that go off‐screen, in each lane --
        if (lanes.getTertiaryList(1).size() > 0) {
            currentMissile = (MovingSprite) lanes.getTertiaryList(1).elementAt(0);
            if (currentMissile.getPosX() < -5) {
                lanes.getTertiaryList(1).removeElementAt(0);
            }
        }
        if (lanes.getTertiaryList(2).size() > 0) {
            currentMissile = (MovingSprite) lanes.getTertiaryList(2).elementAt(0);
            if (currentMissile.getPosX() < -5) {
                lanes.getTertiaryList(2).removeElementAt(0);
            }
        }
        if (lanes.getTertiaryList(3).size() > 0) {
            currentMissile = (MovingSprite) lanes.getTertiaryList(3).elementAt(0);
            if (currentMissile.getPosX() < -5) {
                lanes.getTertiaryList(3).removeElementAt(0);
            }
        }
        if (lanes.getTertiaryList(4).size() > 0) {
            currentMissile = (MovingSprite) lanes.getTertiaryList(4).elementAt(0);
            if (currentMissile.getPosX() < -5) {
                lanes.getTertiaryList(4).removeElementAt(0);
            }
        }
        // -- Player death check --
        if (player.getHealth() <= 0) {
            canvas.getScoreManager().open();
            if (canvas.getScoreManager().isNewHighScore(player)) {
                canvas.setScreen(new NameEntryScreen(canvas));
            } else {
                canvas.setScreen(new ResultScreen(canvas));
            }
            canvas.getScoreManager().close();
            Runtime.getRuntime().gc();
        }
        GameData.updateSpeed();

        try {
            // spawnRoll is read only by initLevel, for the placeholder enemy.
            spawnRoll = RandomUtil.nextInRange(random, 1, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // -- Spawn enemies in random lanes when the canvas frame counter is 0 --
        if (GamePlay.GameCanvas.frame == 0) {

            // If the random draw throws before assignment, the lanes stay 0 and the repeat check
            // below resets them.
            int firstLane = 0;
            int secondLane = 0;
            int thirdLane = 0;

            try {
                firstLane = RandomUtil.nextInRange(random, 1, 4);
                secondLane = RandomUtil.nextInRange(random, 1, 4);

                int baseLevel;
                // The enemy level ceiling follows the player level: 1 and 2 give 1, 3 gives 2, and
                // anything else gives 3.
                switch (player.getLevel()) {
                    case 1:
                    case 2:
                        baseLevel = 1;
                        break;
                    case 3:
                        baseLevel = 2;
                        break;
                    default:
                        baseLevel = 3;
                        break;
                }
                // Randomly pick the next enemy level (difficulty)
                creepLevel = RandomUtil.nextInRange(random, 1, baseLevel);
            } catch (Exception e) {
                // ignored
            }

            // Sometimes pick a lane for a third enemy
            if (GameData.kills % 3 == 0 || GameData.kills % 4 == 0 || GameData.kills % 5 == 0 ) {
                try {
                    thirdLane = RandomUtil.nextInRange(random, 1, 4);
                } catch (Exception e) {
                    // ignored
                }
            }
            // On any repeat among the lanes, the draw is replaced by a fixed spread: the first
            // lane is 1 or 2, the second is 3 and the third is 4, so the three are distinct.
            if (firstLane == secondLane || firstLane == thirdLane || secondLane == thirdLane) {
                try {
                    firstLane = RandomUtil.nextInRange(random, 1, 2);
                } catch (Exception e) {
                    // ignored
                }
                secondLane = 3;
                thirdLane = 4;
            }

            // Spawn count grows with the player level. Levels 1 and 2 spawn one enemy, plus a
            // second when kills is divisible by 5 or 4 respectively. Level 3 and above spawn
            // two, plus a third on kills % 5, % 4 or % 3. The third argument is 30 + level -
            // 1, so level 2 gives 31.
            switch (player.getLevel()) {
                case 1:
                    lanes.getPrimaryList(firstLane).addElement(
                            new Enemy(canvas, 0, 30 + creepLevel - 1, 4, firstLane, creepLevel)
                    );
                    if (GameData.kills % 5 == 0) {
                        lanes.getPrimaryList(secondLane).addElement(
                                new Enemy(canvas, 0, 30 + creepLevel - 1, 4, secondLane, creepLevel)
                        );
                    }
                    break;
                case 2:
                    lanes.getPrimaryList(firstLane).addElement(
                            new Enemy(canvas, 0, 30 + creepLevel - 1, 4, firstLane, creepLevel)
                    );
                    if (GameData.kills % 4 == 0) {
                        lanes.getPrimaryList(secondLane).addElement(
                                new Enemy(canvas, 0, 30 + creepLevel - 1, 4, secondLane, creepLevel)
                        );
                    }
                    break;
                case 3:
                    lanes.getPrimaryList(firstLane).addElement(
                            new Enemy(canvas, 0, 30 + creepLevel - 1, 4, firstLane, creepLevel)
                    );
                    lanes.getPrimaryList(secondLane).addElement(
                            new Enemy(canvas, 0, 30 + creepLevel - 1, 4, secondLane, creepLevel)
                    );
                    if (GameData.kills % 5 == 0) {
                        lanes.getPrimaryList(thirdLane).addElement(
                                new Enemy(canvas, 0, 30 + creepLevel - 1, 4, thirdLane, creepLevel)
                        );
                    }
                    break;
                case 4:
                    lanes.getPrimaryList(firstLane).addElement(
                            new Enemy(canvas, 0, 30 + creepLevel - 1, 4, firstLane, creepLevel)
                    );
                    lanes.getPrimaryList(secondLane).addElement(
                            new Enemy(canvas, 0, 30 + creepLevel - 1, 4, secondLane, creepLevel)
                    );
                    if (GameData.kills % 4 == 0) {
                        lanes.getPrimaryList(thirdLane).addElement(
                                new Enemy(canvas, 0, 30 + creepLevel - 1, 4, thirdLane, creepLevel)
                        );
                    }
                    break;
                default:
                    lanes.getPrimaryList(firstLane).addElement(
                            new Enemy(canvas, 0, 30 + creepLevel - 1, 4, firstLane, creepLevel)
                    );
                    lanes.getPrimaryList(secondLane).addElement(
                            new Enemy(canvas, 0, 30 + creepLevel - 1, 4, secondLane, creepLevel)
                    );
                    if (GameData.kills % 3 == 0) {
                        lanes.getPrimaryList(thirdLane).addElement(
                                new Enemy(canvas, 0, 30 + creepLevel - 1, 4, thirdLane, creepLevel)
                        );
                    }
                    break;
            }
        }
        // --- Regeneration every speed / 2 ticks ---
        if (frameCounter >= (GameData.speed / 2)) {
            // Regain player health if below max
            if (player.getHealth() < 106) {
                // Health grows by the level and is capped at 106. From 100 it reaches 104 at
                // level 4; at level 8 it would be 108 and is clamped to 106.
                player.setHealth(player.getHealth() +
                        player.getLevel());

                if (player.getHealth() > 106) {
                    player.setHealth(106);
                }
            }
            // Gradually replenish ammo up to the maximum (4)
            if (ammo < 4) {
                ammo++;
            }
            frameCounter = 0;
        } else frameCounter++;

        // Resolve hits, deaths and enemy attacks in each lane
        updateSlot(lanes.getPrimaryList(1), slotOne);
        updateSlot(lanes.getPrimaryList(2), slotTwo);
        updateSlot(lanes.getPrimaryList(3), slotThree);
        updateSlot(lanes.getPrimaryList(4), slotFour);

        // Enemy missiles that got past the towers damage the player
        removeEscapedMissiles(lanes.getSecondaryList(1));
        removeEscapedMissiles(lanes.getSecondaryList(2));
        removeEscapedMissiles(lanes.getSecondaryList(3));
        removeEscapedMissiles(lanes.getSecondaryList(4));

        // Towers actively engage enemies that are in range of their lane
        useSlot(lanes.getPrimaryList(1), slotOne);
        useSlot(lanes.getPrimaryList(2), slotTwo);
        useSlot(lanes.getPrimaryList(3), slotThree);
        useSlot(lanes.getPrimaryList(4), slotFour);
    }

    /**
     * Renders the battle screen: enemies, towers, UI, missiles, etc.
     *
     * @param g Graphics context for drawing.
     */
    public final void paint(Graphics g) {
        // Draw background image
        SpriteDrawer.drawImage(g, canvas, 0, 0, 0);
        // Draw image 28 at (0,165)
        SpriteDrawer.drawImage(g, canvas, 28, 0, 165);

        // Draw the player (base) sprite on top of the background
        player.draw(g, canvas.getSprites());

        // Draw one icon per available shot
        for (int i = 1; i <= ammo; i++) {
            // For ammo 4, the icons sit at x 249, 263, 277 and 291.
            SpriteDrawer.drawFrame(g, canvas, 39, i * 14 + 235, 191, 30, 0, 15, 14);
        }

        // Up to three markers appear as the level reaches 2, 4 and 6.
        if (player.getLevel() >= 6) {
            SpriteDrawer.drawImage(g, canvas, 19, 225, 222);
        }
        if (player.getLevel() >= 4) {
            SpriteDrawer.drawImage(g, canvas, 19, 205, 222);
        }
        if (player.getLevel() >= 2) {
            SpriteDrawer.drawImage(g, canvas, 19, 185, 222);
        }
        // Draw each of the 4 lane tiles
        towerOne.paint(g);
        towerTwo.paint(g);
        towerThree.paint(g);
        towerFour.paint(g);

        // Advance and draw the enemies in every lane
        for (int i = 0; i < lanes.getPrimaryList(1).size(); i++) {

            currentCreep = (Enemy) lanes.getPrimaryList(1).elementAt(i);
            currentCreep.advance();
            currentCreep.draw(g);
        }
        for (int i = 0; i < lanes.getPrimaryList(2).size(); i++) {
            currentCreep = (Enemy) lanes.getPrimaryList(2).elementAt(i);
            currentCreep.advance();
            currentCreep.draw(g);
        }
        for (int i = 0; i < lanes.getPrimaryList(3).size(); i++) {
            currentCreep = (Enemy) lanes.getPrimaryList(3).elementAt(i);
            currentCreep.advance();
            currentCreep.draw(g);
        }
        for (int i = 0; i < lanes.getPrimaryList(4).size(); i++) {
            currentCreep = (Enemy) lanes.getPrimaryList(4).elementAt(i);
            currentCreep.advance();
            currentCreep.draw(g);
        }

        // Draw the four tower slots
        slotOne.draw(g);
        slotTwo.draw(g);
        slotThree.draw(g);
        slotFour.draw(g);

        // Move and draw each enemy missile in lane 1
        for (int i = 0; i < lanes.getSecondaryList(1).size(); i++) {
            currentMissile = (MovingSprite) lanes.getSecondaryList(1).elementAt(i);
            currentMissile.move();
            currentMissile.paint(g);
        }
// Lane 2 missiles
        for (int i = 0; i < lanes.getSecondaryList(2).size(); i++) {
            currentMissile = (MovingSprite) lanes.getSecondaryList(2).elementAt(i);
            currentMissile.move();
            currentMissile.paint(g);
        }
// Lane 3 missiles
        for (int i = 0; i < lanes.getSecondaryList(3).size(); i++) {
            currentMissile = (MovingSprite) lanes.getSecondaryList(3).elementAt(i);
            currentMissile.move();
            currentMissile.paint(g);
        }
// Lane 4 missiles
        for (int i = 0; i < lanes.getSecondaryList(4).size(); i++) {
            currentMissile = (MovingSprite) lanes.getSecondaryList(4).elementAt(i);
            currentMissile.move();
            currentMissile.paint(g);
        }


        // --- Draw the user's cursor location (selectedColumn & selectedRow) ---
        SpriteDrawer.drawImage(g, canvas, 19, 270,

                (selectedColumn * 40) - 20);
        SpriteDrawer.drawImage(g, canvas, 29, 72,
                selectedRow * 20 + 155);

        // While placing a tower, show which tower type is chosen
        if (phase == 3) {
            // Preview frame: source x 0 for row 1, 30 for row 2, at y = slot * 40 - 30.
            if (selectedRow == 1) {
                SpriteDrawer.drawFrame(g, canvas, 33, 225,
                        (selectedSlot * 40) - 30, 0, 0, 30, 30);
            }
            if (selectedRow == 2) {
                SpriteDrawer.drawFrame(g, canvas, 33, 225,
                        (selectedSlot * 40) - 30, 30, 0, 30, 30);
            }
        }

        if (phase == 4) {
            SpriteDrawer.drawImage(g, canvas, 40,
                    226, (selectedSlot * 40) - 25);
        }
// --- Draw each player missile in lane 1 ---
        for (int i = 0; i < lanes.getTertiaryList(1).size(); i++) {
            System.out.println("chet o 1");
            currentMissile = (MovingSprite) lanes.getTertiaryList(1).elementAt(i);
            currentMissile.move();
            currentMissile.paint(g);
        }

        // Lane 2 player missiles
        for (int i = 0; i < lanes.getTertiaryList(2).size(); i++) {
            System.out.println("chet o 2");
            currentMissile = (MovingSprite) lanes.getTertiaryList(2).elementAt(i);
            currentMissile.move();
            currentMissile.paint(g);
        }

        // Lane 3 player missiles
        for (int i = 0; i < lanes.getTertiaryList(3).size(); i++) {
            System.out.println("chet o 3");
            currentMissile = (MovingSprite) lanes.getTertiaryList(3).elementAt(i);
            currentMissile.move();
            currentMissile.paint(g);
        }

        // Lane 4 player missiles
        for (int i = 0; i < lanes.getTertiaryList(4).size(); i++) {
            System.out.println("chet o 4");
            currentMissile = (MovingSprite) lanes.getTertiaryList(4).elementAt(i);
            currentMissile.paint(g);
            currentMissile.move();
        }
    }

    /**
     * Per-lane logic: tower regeneration, player missile hits on the lead enemy,
     * enemy missile hits on the tower, and enemy deaths and attacks.
     *
     * @param lane list of enemies in this lane.
     * @param slot tower slot of this lane.
     */
    private void updateSlot(Vector lane, Tower slot) {
        // Two separate checks give a type 1 tower up to 2 health per regeneration, never above 30.
        // From 28 it goes to 30; from 29 it stops at 30.
        if (frameCounter == 0) {
            if (slot.getType() == 1 && slot.getHealth() < 30) {
                slot.setHealth(slot.getHealth() + 1);
            }
            if (slot.getType() == 1 && slot.getHealth() < 30) {
                slot.setHealth(slot.getHealth() + 1);
            }
        }
        if (lane.size() > 0) {
            // Only the lead creep, the one with the highest death timer, can be hit, and only by
            // the head of that lane's player missile list. A hit lands once the missile's x is
            // below the creep's x + 15. With the creep at 100, a missile at 114 hits. Damage
            // equals the missile's kind.
            currentCreep = (Enemy) lane.elementAt(findLeadCreep(lane));
            switch (currentCreep.getLane()) {
                case 1:
                    if (lanes.getTertiaryList(1).size() > 0) {
                        currentMissile = (MovingSprite) lanes.getTertiaryList(1).elementAt(0);
                        if (currentMissile.getPosX() < currentCreep.getPosX() + 15) {
                            currentCreep.setHealth(currentCreep.getHealth() - currentMissile.getKind());
                            lanes.getTertiaryList(1).removeElementAt(0);
                        }
                        else if (currentMissile.getPosX() < -10) {
                            lanes.getTertiaryList(1).removeElementAt(0);
                        }
                    }
                    break;
                case 2:
                    if (lanes.getTertiaryList(2).size() > 0) {
                        currentMissile = (MovingSprite) lanes.getTertiaryList(2).elementAt(0);
                        if (currentMissile.getPosX() < currentCreep.getPosX() + 15) {
                            currentCreep.setHealth(currentCreep.getHealth() - currentMissile.getKind());
                            lanes.getTertiaryList(2).removeElementAt(0);
                        }
                        else if (currentMissile.getPosX() < -10) {
                            lanes.getTertiaryList(2).removeElementAt(0);
                        }
                    }
                    break;
                case 3:
                    if (lanes.getTertiaryList(3).size() > 0) {
                        currentMissile = (MovingSprite) lanes.getTertiaryList(3).elementAt(0);
                        if (currentMissile.getPosX() < currentCreep.getPosX() + 15) {
                            currentCreep.setHealth(currentCreep.getHealth() - currentMissile.getKind());
                            lanes.getTertiaryList(3).removeElementAt(0);
                        }
                        else if (currentMissile.getPosX() < -10) {
                            lanes.getTertiaryList(3).removeElementAt(0);
                        }
                    }
                    break;
                case 4:
                    if (lanes.getTertiaryList(4).size() > 0) {
                        currentMissile = (MovingSprite) lanes.getTertiaryList(4).elementAt(0);
                        if (currentMissile.getPosX() < currentCreep.getPosX() + 15) {
                            currentCreep.setHealth(currentCreep.getHealth() - currentMissile.getKind());
                            lanes.getTertiaryList(4).removeElementAt(0);
                        }
                        else if (currentMissile.getPosX() < -10) {
                            lanes.getTertiaryList(4).removeElementAt(0);
                        }
                    }
                    break;
            }
        }
        // Enemy missiles are matched by the slot's column, not by the creep lane. If getColumn is
        // outside 1 to 4, no missile is checked against this tower. A missile past x 235 is
        // consumed only while the tower still has health above 0.
        switch (slot.getColumn()) {
            case 1:
                for (int i = 0; i < lanes.getSecondaryList(1).size(); i++) {
                    System.out.println("chet o 9");
                    currentMissile = (MovingSprite) lanes.getSecondaryList(1).elementAt(i);
                    if (currentMissile.getPosX() > 235 && slot.getHealth() > 0) {
                        slot.setHealth(slot.getHealth() - currentMissile.getKind());
                        lanes.getSecondaryList(1).removeElementAt(i--);
                    }
                }
                break;
            case 2:
                for (int i = 0; i < lanes.getSecondaryList(2).size(); i++) {
                    System.out.println("chet o 10");
                    currentMissile = (MovingSprite) lanes.getSecondaryList(2).elementAt(i);
                    if (currentMissile.getPosX() > 235 && slot.getHealth() > 0) {
                        slot.setHealth(slot.getHealth() - currentMissile.getKind());
                        lanes.getSecondaryList(2).removeElementAt(i--);
                    }
                }
                break;
            case 3:
                for (int i = 0; i < lanes.getSecondaryList(3).size(); i++) {
                    System.out.println("chet o 11");
                    currentMissile = (MovingSprite) lanes.getSecondaryList(3).elementAt(i);
                    if (currentMissile.getPosX() > 235 && slot.getHealth() > 0) {
                        slot.setHealth(slot.getHealth() - currentMissile.getKind());
                        lanes.getSecondaryList(3).removeElementAt(i--);
                    }
                }
                break;
            case 4:
                for (int i = 0; i < lanes.getSecondaryList(4).size(); i++) {
                    System.out.println("chet o 12");
                    currentMissile = (MovingSprite) lanes.getSecondaryList(4).elementAt(i);
                    if (currentMissile.getPosX() > 235 && slot.getHealth() > 0) {
                        slot.setHealth(slot.getHealth() - currentMissile.getKind());
                        lanes.getSecondaryList(4).removeElementAt(i--);
                    }
                }
                break;
        }

        // A creep with no health left adds its kind to both score and money. It also raises
        // kills, which drives the spawn moduli in update, and is removed from the lane.
        for (int i = 0; i < lane.size(); i++) {
            currentCreep = (Enemy) lane.elementAt(i);
            if (currentCreep.getHealth() <= 0) {
                player.setScore(player.getScore() + currentCreep.getKind());
                player.setMoney(player.getMoney() + currentCreep.getKind());
                GameData.kills++;
                lane.removeElementAt(i--);
            }

            // Creeps of kind other than 3 strike the tower first and strike the player's health
            // only once the tower's health is 0 or less. Kind 3 creeps add a missile to their
            // lane's enemy list each update, carrying their damage.
            if (currentCreep.isStriking()) {
                if (currentCreep.getKind() != 3) {
                    if (slot.getHealth() > 0) {
                        slot.setHealth(slot.getHealth() - currentCreep.getDamage());
                    } else if (player.getHealth() > 0) {
                        player.setHealth(player.getHealth() - currentCreep.getDamage());
                    } else player.setHealth(0);
                } else {
                    lanes.getSecondaryList(currentCreep.getLane()).addElement(new MovingSprite(
                            canvas, currentCreep.getPosX(), currentCreep.getPosY(), 39, currentCreep.getDamage(), currentCreep.getLane(), 2));
                }
            }
        }
    }

    public static CodeEntry getPlayer() {
        return player;
    }

    /**
     * Returns the index of the enemy with the highest death timer in the lane.
     *
     * @param lane list of enemies to check.
     * @return index of the lead enemy in the lane.
     */
    private int findLeadCreep(Vector lane) {
        // Both placeholders are overwritten inside the loop before they are read.
        Enemy maxEnemy = new Enemy(canvas, 0, 0, 0, 0, 0);
        Enemy currentEnemy = new Enemy(canvas, 0, 0, 0, 0, 0);
        int j = 0;
        int maxIndex = 0;


        for (int i = 0; i < lane.size(); i++) {
            maxEnemy = (Enemy) lane.elementAt(maxIndex);
            currentEnemy = (Enemy) lane.elementAt(i);

            // maxIndex is set from j, which rises in step with i, so it always holds the current
            // index. The strict ">" keeps the earliest enemy on ties. An empty lane returns 0,
            // which is not a valid index, so both callers check size first.
            if (currentEnemy.getDeathTimer() - maxEnemy.getDeathTimer() > 0) {
                maxIndex = j;
            }
            j++;
        }
        return maxIndex;
    }

    /**
     * Removes missiles that traveled past x = 275 from the given lane; each one
     * reduces the player's health by its kind.
     *
     * @param lane list of missiles for this lane.
     */
    private static void removeEscapedMissiles(Vector lane) {
        for (int i = 0; i < lane.size(); i++) {
            System.out.println("chet o 14");
            MovingSprite missile = (MovingSprite) lane.elementAt(i);
            // Enemy missiles beyond x 275 cost the player health equal to their kind.
            if (missile.getPosX() > 275) {
                player.setHealth(player.getHealth() - missile.getKind());
                lane.removeElementAt(i--);
            }
        }
    }

    /**
     * If the lead creep in the given lane is within the tower's range, fire at it (if not cooling),
     * decrement creep health, or count the cooldown down.
     *
     * @param lane list of enemies in this lane.
     * @param slot tower slot of this lane.
     */
    private void useSlot(Vector lane, Tower slot) {
        if (lane.size() > 0) {
            Enemy targetCreep = (Enemy) lane.elementAt(findLeadCreep(lane));
            // Distance is measured from x = 230. A creep at x 180 is 50 away and counts as in
            // range for any tower with range ≥ 50. A creep past x 230 gives a negative distance
            // and is always in range.
            int dist = 230 - targetCreep.getPosX();
            if (dist <= slot.getRange()) {
                // Cooldown only counts down while a target is in range. After a shot it is set to
                // 30, so the tower fires once every 31 in-range updates.
                if (slot.getCooldown() == 0) {
                    slot.triggerAttack(2);
                    slot.setCooldown(30);
                    // The tower's damage is subtracted from the lead creep's health.
                    targetCreep.setHealth(targetCreep.getHealth() - slot.getDamage());
                } else slot.setCooldown(slot.getCooldown() - 1);
            }
        }
    }
}
