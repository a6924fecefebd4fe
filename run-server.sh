#!/usr/bin/env bash
# Starts the naming service on port $1 (1050 by default), then the game server in 001_mud.
# Creates the server's data first where it is absent: users.xml with ServerImpl's sample account,
# and rooms/room1.xml and rooms/room2.xml from RoomSaveTest.
set -e
cd "$(dirname "$0")"
port=${1:-1050}
mvn -q -B -DskipTests package
mvn -q -B -pl 001_mud dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
cd 001_mud
cp="target/classes:$(cat target/classpath.txt)"
[ -f users.xml ] || java -cp "$cp" mud.server.corba.ServerImpl
if [ ! -f rooms/room1.xml ] || [ ! -f rooms/room2.xml ]; then
  java -cp "$cp" mud.server.test.RoomSaveTest
  mkdir -p rooms
  cp roomSaveTest/room1.xml roomSaveTest/room2.xml rooms/
fi
java -cp "$cp" com.sun.corba.ee.impl.naming.cosnaming.TransientNameServer -ORBInitialPort "$port" &
trap 'kill $!' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do sleep 0.2; done
java -Dcom.sun.corba.ee.transport.ORBTCPConnectTimeouts=20:1000:100:500 -cp "$cp" mud.server.MainServer -ORBInitialPort "$port"
