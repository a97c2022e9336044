package lorlarel.nano;

import robocode.AdvancedRobot;
import robocode.HitWallEvent;
import robocode.Rules;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class Woot extends AdvancedRobot {
  static double move = 36;
  static double leadAngle = 0;

  static double bearingOffset = 0;

  double firepower = 3;
  //action radar according to robot location and fires if there is energy
  //uses trigonomatry correction formula for targeting 

  public void run() {
    setAdjustGunForRobotTurn(true);
    turnRadarRightRadians(Double.POSITIVE_INFINITY);
  }

  double head, gunhead, bear, gundelta, dist;

  double enemyVelocity = 0;

  public void onScannedRobot(final ScannedRobotEvent e) {

    head = getHeadingRadians();

    gunhead = getGunHeadingRadians();

    bear = e.getBearingRadians();

    gundelta = Utils.normalRelativeAngle(bear + head - gunhead);

    dist = e.getDistance();
    //running average of the enemy velocity
    enemyVelocity = (enemyVelocity * 9 + e.getVelocity()) / 10;

    // The turn is zero when the enemy is abeam, which keeps the body perpendicular to it.
    setTurnRightRadians(Math.cos(bear + bearingOffset));

    double lateralVelocity = enemyVelocity
        * Math.sin(Utils.normalRelativeAngle(e.getHeadingRadians() - (bear + head)));

    double time = dist / Rules.getBulletSpeed(firepower);

    // time/dist is 1/bullet speed, so this is lateral speed over bullet speed, randomly scaled by
    // 0.5 to 1.5. At power 3 a bullet moves 11 per tick, so lateral speed 8 gives about 0.73 rad
    // before scaling.
    leadAngle = lateralVelocity * (Math.random() + 0.5) * time / dist;

    setTurnGunRightRadians(gundelta + leadAngle);

    //fire only while energy is above 5
    if (getEnergy() > 5) {
      setFire(firepower);
    }

    //keep moving
    setAhead(move);

    //keep radars on target
    setTurnRadarLeft(getRadarTurnRemaining());
  }

  //revert to traverse walls in the opposite side
  public void onHitWall(final HitWallEvent e) {
    // Static, so the reversed direction carries into the next round.
    move = -move;
  }
}
