/*
 * Event body of four ints, two object ids and two damage amounts, all zero by default;
 * AttackEventHelper sends them as CORBA longs in declaration order.
 */
package mud.common.idl.clients.EventPackage;

public final class AttackEvent implements org.omg.CORBA.portable.IDLEntity {
   public int attacker_id = 0;
   public int defender_id = 0;
   public int attacker_damage = 0;
   public int defender_damage = 0;


   public AttackEvent() {
   }

   public AttackEvent(int _attacker_id, int _defender_id, int _attacker_damage, int _defender_damage) {
      this.attacker_id = _attacker_id;
      this.defender_id = _defender_id;
      this.attacker_damage = _attacker_damage;
      this.defender_damage = _defender_damage;
   }

}
