#!/bin/sh
# Opens the app in a window (AppWindowSim: Robolectric drawn into a Swing window), starting Xvfb when no
# display is set, and the backend stand-in in-process unless one already listens on its port.
cd "$(dirname "$0")"
if [ -z "$DISPLAY" ]; then
  command -v Xvfb >/dev/null || (apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq xvfb >/dev/null)
  Xvfb :77 -screen 0 800x900x24 >/dev/null 2>&1 &
  export DISPLAY=:77
  sleep 1
fi
exec mvn -B -q test -Dtest=AppWindowSim -Dsurefire.failIfNoSpecifiedTests=false -Dsim.seconds="${SIM_SECONDS:-3600}" "$@"
