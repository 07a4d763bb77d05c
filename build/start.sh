#!/usr/bin/env bash
# Starts the program under Robolectric (the host) and shows the screen it reaches:
# its texts on the console, a screenshot in target/start/screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/test.sh -Dtest=StartHost -Dsurefire.failIfNoSpecifiedTests=false
