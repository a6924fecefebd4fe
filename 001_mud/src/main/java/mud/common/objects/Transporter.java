package mud.common.objects;

import mud.common.image.ImageRect;
import mud.common.xml.XmlElement;

/**
 * Game object that stores a destination room id and target coordinates and returns them through
 * getters. toXml2 writes them as targetRoom, targetX and targetY children, the names
 * RoomLoader.parseGameObject reads.
 */
public class Transporter extends GameObject
{
  private int targetRoomId;
  private int tx;
  private int ty;

  public Transporter(int id,
                     ImageRect image,
                     int targetRoomId,
                     int tx,
                     int ty)
  {
    super(id, image);

    this.targetRoomId = targetRoomId;
    this.tx = tx;
    this.ty = ty;
  }

  public int getTargetRoomId()
  {
    return targetRoomId;
  }

  public int getTargetX()
  {
    return tx;
  }

  public int getTargetY()
  {
    return ty;
  }

  protected String getXmlTagName()
  {
    return "transporter";
  }
  
  protected void toXml2(XmlElement e)
  {
    super.toXml2(e);
    
    e.addChild("targetRoom", targetRoomId);
    e.addChild("targetX", tx);
    e.addChild("targetY", ty);
  }
}
