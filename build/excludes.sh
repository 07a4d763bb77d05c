#!/usr/bin/env bash
# Recomputes the files of src/main/java that don't compile yet (shared/tools/closed-set.sh)
# and writes them into pom.xml's compiler <excludes>, between the EXCLUDES markers.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q generate-sources dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/jar-cp.txt
{ tr ':' '\n' < target/jar-cp.txt | grep -v '\.aar$'; ls target/aars/*/classes.jar; } | paste -sd: - > target/cp.txt
# Second copies of a class (X.2.java) stay out: one copy is built.
copies=$(find src/main/java -name '*.2.java' | sort)
mkdir -p target/copies
for f in $copies; do mkdir -p "target/copies/$(dirname "$f")"; mv "$f" "target/copies/$f"; done
bash ../shared/tools/closed-set.sh target/cp.txt stubs target/generated-sources/r > target/excluded.txt || status=$?
for f in $copies; do mv "target/copies/$f" "$f"; echo "$f" >> target/excluded.txt; done
[ -z "${status:-}" ] || exit "$status"
python3 - <<'PY'
import re
ex = [l.strip()[len('src/main/java/'):] for l in open('target/excluded.txt') if l.strip()]
pom = open('pom.xml').read()
body = ''.join('            <exclude>%s</exclude>\n' % e for e in ex)
pom = re.sub(r'(<!-- EXCLUDES BEGIN -->\n).*?(<!-- EXCLUDES END -->)', lambda m: m.group(1) + body + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('%d files excluded' % len(ex))
PY
