/*
 * Runs Robocode battles of Woot against sample robots and checks the outcome. The listener in
 * battle tallies per-turn stats for robot 0 into the fields, and each test asserts on them once
 * the battle returns.
 */
package lorlarel.nano;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Test;
import robocode.BattleResults;
import robocode.control.*;
import robocode.control.events.*;
import robocode.control.snapshot.*;

public class WootTest {
  /**
   * Counts build up over every round of one battle. JUnit makes a new instance for each test, so
   * they start at zero.
   */
  int turns, wallTurns, lowTurns, lowShots;
  /**
   * These hold robot 0's values from the previous turn, so a shot can be detected.
   */
  double energy, heat;
  BattleResults woot;

  void battle(String enemy, int rounds) {
    RobocodeEngine engine = new RobocodeEngine(new File("target/test-classes"));
    engine.addBattleListener(new BattleAdaptor() {
      public void onTurnEnded(TurnEndedEvent e) {
        IRobotSnapshot r = e.getTurnSnapshot().getRobots()[0];
        turns++;
        if (r.getState() == RobotState.HIT_WALL) wallTurns++;
        if (r.getState() != RobotState.DEAD && r.getEnergy() <= 5) lowTurns++;
        // a shot shows as gun heat rising; on turn 1 the last values are the previous round's
        if (e.getTurnSnapshot().getTurn() > 1 && energy <= 5 && r.getGunHeat() > heat) lowShots++;
        energy = r.getEnergy();
        heat = r.getGunHeat();
      }

      public void onBattleCompleted(BattleCompletedEvent e) {
        woot = e.getIndexedResults()[0];
      }
    });
    // With true, runBattle waits for the battle to end, so the fields are set before the test
    // asserts on them.
    engine.runBattle(new BattleSpecification(rounds, new BattlefieldSpecification(800, 600),
        engine.getLocalRepository("lorlarel.nano.Woot*," + enemy)), true);
    engine.close();
  }

  @Test
  public void scansAimsAndFiresToWinEveryRound() {
    battle("sample.SittingDuck", 5);
    assertEquals(5, woot.getFirsts());
  }

  @Test
  public void movesAndReversesAtWalls() {
    battle("sample.SittingDuck", 5);
    assertTrue(wallTurns > 0);
    // Wall turns must stay under 5% of all turns. For example, 1000 turns allows at most 49.
    assertTrue(wallTurns * 20 < turns);
  }

  @Test
  public void neverFiresAtEnergyFiveOrBelow() {
    battle("sample.SpinBot", 10);
    // This proves the low-energy case actually happened; otherwise zero lowShots would show
    // nothing.
    assertTrue(lowTurns > 0);
    assertEquals(0, lowShots);
  }
}
